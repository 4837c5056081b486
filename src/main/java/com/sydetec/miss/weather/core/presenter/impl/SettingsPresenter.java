/*
 * Applies the settings screen's toggles to AppSettings and refreshes user metrics after each one.
 * It also opens the about and feedback pages and shows the temperature and pressure unit dialogs.
 * Some toggles also post a bus event.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.AboutActivity;
import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.core.ui.contract.SettingsContract;
import com.sydetec.miss.weather.core.view.PressureUnitDialog;
import com.sydetec.miss.weather.core.view.TemperatureUnitDialog;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

/**
 * presenter for settings
 */
public class SettingsPresenter implements SettingsContract.Presenter {

    private SettingsContract.View2 view;

    /**
     * Registering with the view lets the settings screen call back into this presenter.
     */
    public SettingsPresenter(SettingsContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setNotificationEnabled(boolean isOn) {
        // Changing the notification setting also posts SettingsChangedEvent, then updates user
        // metrics from the new settings.
        AppSettings.setNotificationEnabled(isOn);
        RxBus.get().post(new SettingsChangedEvent());
        MissWeatherStatics.updateUserMetrics();
    }

    @Override
    public void setMetricTemperature(boolean isOn) {
        // Only the temperature setting is stored here. No bus event is posted, unlike the
        // notification and weather-ball toggles.
        AppSettings.setMetricTemperature(isOn);
        MissWeatherStatics.updateUserMetrics();
    }

    @Override
    public void setWeatherBallEnabled(boolean isOn) {
        // Stores the weather-ball flag, posts SettingsChangedEvent, then updates user metrics.
        AppSettings.setWeatherBallEnabled(isOn);
        RxBus.get().post(new SettingsChangedEvent());
        MissWeatherStatics.updateUserMetrics();
    }

    @Override
    public void openAbout() {
        // Uses the field view's context, unlike the dialog methods, which use the clicked view.
        AboutActivity.start(view.getContext());
    }

    @Override
    public void openFeedback() {
        // The feedback page URL is built from ApiPaths.FEEDBACK_PATH and opened with the feedback
        // toolbar title from resources.
        WebActivity.launch(view.getContext(), ApiPaths.buildUrl(ApiPaths.FEEDBACK_PATH),
                view.getContext().getResources().getString(R.string.toolbar_title_feedback));
    }

    @Override
    public void showTemperatureUnitDialog(View view) {
        // The parameter shadows the field, so the dialog uses the clicked view's context.
        final TemperatureUnitDialog dialog = new TemperatureUnitDialog(view.getContext());
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes the dialog without applying the selection.
                dialog.dismiss();
            }
        });

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected unit is applied before the dialog is dismissed, so a confirmed
                // choice is never lost.
                dialog.applySelectedUnit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showPressureUnitDialog(View view) {
        // Same pattern as the temperature dialog: the clicked view's context is used, cancel only
        // dismisses, and confirm applies and then dismisses.
        final PressureUnitDialog dialog = new PressureUnitDialog(view.getContext());
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.applySelectedUnit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
