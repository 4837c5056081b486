package com.sydetec.miss.weather.core.ui.contract;

import android.view.View;

import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * Search bar visibility and editing. onShowView and onHideView take the view to show or hide.
 */
public interface SearchBarContract {
    interface View2 extends ViewCallback<Presenter> {

    }

    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void onShow();

        void onShowView(View view);

        void setEditable(boolean flag);

        void onHide();

        void onHideView(View view);

        void setVisible(boolean visible);

        void setEnabled(boolean enabled);
    }
}
