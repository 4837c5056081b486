package com.sydetec.miss.weather.core.ui.contract;

import android.content.Context;

import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * Ad lifecycle for a screen. Each show or load call has a variant that takes an explicit Context.
 */
public interface LifecycleContract {
    interface View2 extends ViewCallback<Presenter> {
    }

    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void showFirstAd();

        void showFirstAdIn(Context context);

        void showSecondAd();

        void showSecondAdIn(Context context);

        void loadAd();

        void loadAdIn(Context context);

        /**
         * Lets the presenter release ads when the screen is torn down.
         */
        void destroyAd();
    }
}
