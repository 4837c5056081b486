package com.sydetec.miss.weather.core.ui.contract;

import android.view.View;

import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * The settings screen. The unit dialogs take the clicked view, whose context they show in.
 */
public interface SettingsContract {
    interface View2 extends ViewCallback<Presenter> {

    }

    interface Presenter extends com.sydetec.miss.weather.core.ui.presenter.Presenter {
        void openAbout();

        void showTemperatureUnitDialog(View view);

        void setNotificationEnabled(boolean enabled);

        void openFeedback();

        void showPressureUnitDialog(View view);

        void setWeatherBallEnabled(boolean enabled);

        void setMetricTemperature(boolean metric);
    }
}
