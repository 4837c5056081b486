/*
 * Holds no state of its own and reads AppSettings on every getter call, so bound views always show
 * the stored settings. After registerBus, each SettingsChangedEvent posted on RxBus triggers
 * notifyChange, and every bound getter is read again. Each registerBus call should be matched by
 * unregisterBus, because the bus holds this object while it is registered.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;

public class SettingsViewModel extends BaseObservable {

    public boolean isMetricTemperature() {
        return AppSettings.isMetricTemperature();
    }

    public boolean isWeatherBallEnabled() {
        return AppSettings.isWeatherBallEnabled();
    }

    public String getTemperatureUnit() {
        return AppSettings.getTemperatureUnit();
    }

    public String getPressureUnit() {
        return AppSettings.getPressureUnit();
    }

    public boolean isNotificationEnabled() {
        return AppSettings.isNotificationEnabled();
    }

    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        notifyChange();
    }

    public void registerBus() {
        RxBus.get().register(this);
    }

    public void unregisterBus() {
        RxBus.get().unregister(this);
    }
}
