package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

import java.util.List;

/**
 * Presenter loads or refreshes models, and the view shows the resulting list.
 */
public interface ModelListContract {
    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void loadModels();

        void refreshModels();
    }

    interface View2 extends ViewCallback<Presenter> {
        void showModels(List<IModel> models);
    }
}
