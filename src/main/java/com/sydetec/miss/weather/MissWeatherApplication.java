/*
 * Application entry point that keeps static handles to itself and to one ApiClient. In onCreate it
 * registers a statistics handler, initializes Firebase and the two ad SDKs, fetches config,
 * schedules alarms and starts the lock screen service.
 */
package com.sydetec.miss.weather;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.duapps.ad.DuAdNetwork;
import com.google.firebase.FirebaseApp;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.sydetec.miss.weather.core.ad.AdManager;
import com.sydetec.miss.weather.core.ad.AdUtils;
import com.sydetec.miss.weather.core.alarm.AlarmTaskManager;
import com.sydetec.miss.weather.core.api.ApiClient;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;
import com.sydetec.miss.weather.core.manager.RemoteConfigManager;
import com.sydetec.miss.weather.core.service.LockScreenService;
import com.sydetec.miss.weather.stub.LogStaticsHandler;
import com.sydetec.suandroidbase.statics.BaseStatics;

public class MissWeatherApplication extends Application {
    /**
     * Null until onCreate runs; getInstance and getContext both return this same object.
     */
    private static MissWeatherApplication instance;
    private static ApiClient apiClient;

    public static MissWeatherApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static ApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set first, because ApiPaths.BASE_URL on the next line reads it during static
        // initialization.
        instance = this;
        // Creating the client loads ApiPaths, so the single client uses the base URL from
        // resources.
        apiClient = new ApiClient(ApiPaths.BASE_URL);
        CityDao.saveCurrentLocation();

        BaseStatics.HANDLERS.add(new LogStaticsHandler());
        FirebaseApp.initializeApp(this);

        DuAdNetwork.init(this, AdUtils.getDuKeyJson(this));
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        // The SDK is configured with the app id and key held in AdUtils before AdManager builds
        // its cache.
        mobVistaSDK.init(mobVistaSDK.getMVConfigurationMap(AdUtils.MOBVISTA_APP_ID, AdUtils.MOBVISTA_APP_KEY), this);
        AdManager.initCache(this);

        RemoteConfigManager.fetchRemoteConfig();
        ConfigPrefs.fetchConfig();
        AlarmTaskManager.scheduleAll(this);

        // The service checks the settings itself each time it acts.
        startService(new Intent(this, LockScreenService.class));
    }
}
