package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

import java.util.List;

/**
 * Lock screen: the presenter loads the current city's weather for the view and opens the app or
 * the lock-screen settings.
 */
public interface LockScreenContract {
    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void openApp();

        void openLockScreenSettings();
    }

    interface View2 extends ViewCallback<Presenter> {
        void showModels(List<IModel> models);
    }
}
