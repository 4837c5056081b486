package com.sydetec.miss.weather.core.ui.contract;

import android.content.Context;

import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * Actions of the main screen's drawer menu. The dialogs take the Context to show in.
 */
public interface DrawerMenuContract {
    interface View2 extends ViewCallback<Presenter> {
    }

    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void openSettings();

        void showShareDialog(Context context);

        void openRatePage();

        void showRemoveAdsDialog(Context context);

        void openPromotedApp();

        void showRestoreDialog(Context context);

        /**
         * Also run once when the tabs are first set up.
         */
        void checkUpgrade();
    }
}
