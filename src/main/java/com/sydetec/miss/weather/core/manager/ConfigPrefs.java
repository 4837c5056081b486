/*
 * Fetches the online config and stores its splash URL and its search and IP-geo flags in a private
 * preferences file. It applies the config's temperature unit only when the user has not set one.
 * The getters read the same file and return false or null until a config has been stored. A
 * changed splash URL also makes SplashManager download and cache the image.
 */
package com.sydetec.miss.weather.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.model.response.ConfigResponse;
import com.sydetec.suandroidbase.model.Image;

import rx.Subscriber;

public class ConfigPrefs {
    private static SharedPreferences prefs;

    public static void fetchConfig() {
        RemoteRequests.getConfig().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object config) {
                // Each emitted item is cast to ConfigResponse, so the request must emit only that
                // type.
                handleConfig((ConfigResponse) config);
            }

            public void handleConfig(ConfigResponse response) {
                if (response != null) {
                    saveSplashUrl(response.splash);
                    setServerSearch(response.isServerSearch);
                    setServerIpGeo(response.isServerIPGEO);
                    applyTemperatureUnit(response.isUseFahrenheit);
                }
            }
        });
    }

    private static void saveSplashUrl(Image splash) {
        if (splash != null && !TextUtils.isEmpty(splash.url)
                && !TextUtils.equals(getSplashUrl(), splash.url)) {
            // apply() updates the in-memory preferences at once. cacheSplash reads getSplashUrl,
            // so it sees the new URL even before the disk write finishes.
            getPrefs().edit().putString("splash_url", splash.url).apply();
            SplashManager.cacheSplash();
        }
    }

    public static String getSplashUrl() {
        return getPrefs().getString("splash_url", null);
    }

    public static void setServerSearch(boolean serverSearch) {
        getPrefs().edit().putBoolean("is_server_search", serverSearch).apply();
    }

    public static boolean isServerSearch() {
        return getPrefs().getBoolean("is_server_search", false);
    }

    public static void setServerIpGeo(boolean ipGeo) {
        getPrefs().edit().putBoolean("is_server_ip_geo", ipGeo).apply();
    }

    public static boolean isServerIpGeo() {
        return getPrefs().getBoolean("is_server_ip_geo", false);
    }

    public static void applyTemperatureUnit(boolean useFahrenheit) {
        // A unit that the user has already set is never replaced by the server default.
        if (!AppSettings.isTemperatureUnitSet()) {
            if (useFahrenheit) {
                AppSettings.setTemperatureUnit(MissWeatherApplication.getInstance().getString(R.string.settings_temperature_unit_f));
            } else {
                AppSettings.setTemperatureUnit(MissWeatherApplication.getInstance().getString(R.string.settings_temperature_unit_c));
            }
        }
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            // prefs is checked again inside the lock, so threads that raced past the first check
            // assign it only once.
            synchronized (ConfigPrefs.class) {
                if (prefs == null) {
                    prefs = MissWeatherApplication.getInstance().getSharedPreferences(
                            "miss_weather_online_config", Context.MODE_PRIVATE);
                }
            }
        }

        return prefs;
    }
}
