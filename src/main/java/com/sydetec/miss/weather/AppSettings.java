/*
 * Static accessors over one private SharedPreferences file, plus two checks that read billing
 * state and the app's debuggable flag instead of the file. Each getter supplies its own default
 * when the key is absent. Each setter writes with apply(), which updates the in-memory values at
 * once and saves to disk in the background. Every call goes through
 * MissWeatherApplication.getInstance(), so none may run before the application's onCreate.
 */
package com.sydetec.miss.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.sydetec.miss.weather.stub.BillingStub;

/**
 * User settings and app state, kept in the app's private preferences file.
 */
public class AppSettings {

    /**
     * Looks the file up again on every call instead of caching it. The name miss_weather_settings
     * must stay the same, or values saved under the old name are no longer read.
     */
    private static SharedPreferences getPrefs() {
        return MissWeatherApplication.getInstance().getSharedPreferences("miss_weather_settings", Context.MODE_PRIVATE);
    }

    /**
     * Ads are removed only by the "remove ads" purchase the billing service recorded.
     */
    public static boolean isAdRemoved() {
        return BillingStub.isPaid();
    }

    public static void markFeedLoaded() {
        // Increments the stored count by one from its current value, for example 3 becomes 4; it
        // starts from 0 when unset.
        getPrefs().edit().putInt("feed_card_count", getFeedCardCount() + 1).apply();
    }

    public static int getFeedCardCount() {
        return getPrefs().getInt("feed_card_count", 0);
    }

    public static boolean isNotificationEnabled() {
        // Defaults to true, as do the weather ball and lock screen switches, so these features
        // start on.
        return getPrefs().getBoolean("notification_enabled", true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("notification_enabled", enabled).apply();
    }

    public static boolean isWeatherBallEnabled() {
        return getPrefs().getBoolean("weather_ball_enabled", true);
    }

    public static void setWeatherBallEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("weather_ball_enabled", enabled).apply();
    }

    public static boolean isMetricTemperature() {
        // Separate from the temperature_unit label below; nothing in this class keeps the two in
        // agreement.
        return getPrefs().getBoolean("metric_temperature", false);
    }

    public static void setMetricTemperature(boolean metric) {
        getPrefs().edit().putBoolean("metric_temperature", metric).apply();
    }

    /**
     * The stored value is the localized unit label; Fahrenheit until one is set.
     */
    public static String getTemperatureUnit() {
        // The default label comes from the current locale's resources. It is not stored, so it can
        // differ between locales until a unit is saved.
        return getPrefs().getString("temperature_unit",
                MissWeatherApplication.getInstance().getString(R.string.settings_temperature_unit_f));
    }

    public static void setTemperatureUnit(String unit) {
        getPrefs().edit().putString("temperature_unit", unit).apply();
    }

    /**
     * True once the user chose a unit, so the server default no longer applies.
     */
    public static boolean isTemperatureUnitSet() {
        return getPrefs().getBoolean("temperature_unit_selected", false);
    }

    public static void setTemperatureUnitSelected(boolean selected) {
        getPrefs().edit().putBoolean("temperature_unit_selected", selected).apply();
    }

    /**
     * The stored value is the localized unit label; inches of mercury until one is set.
     */
    public static String getPressureUnit() {
        return getPrefs().getString("pressure_unit",
                MissWeatherApplication.getInstance().getString(R.string.settings_pressure_unit_inhg));
    }

    public static void setPressureUnit(String unit) {
        getPrefs().edit().putString("pressure_unit", unit).apply();
    }

    public static boolean hasShownUpgrade(int versionCode) {
        // Keys are per version code, for example 12 gives upgrade_shown_12, so each new version
        // starts unshown.
        return getPrefs().getBoolean("upgrade_shown_" + versionCode, false);
    }

    public static void setUpgradeShown(int versionCode) {
        getPrefs().edit().putBoolean("upgrade_shown_" + versionCode, true).apply();
    }

    public static long getUpgradeShownTime(int versionCode) {
        // 0 means no time has been saved for that version.
        return getPrefs().getLong("upgrade_shown_time_" + versionCode, 0);
    }

    public static void setUpgradeShownTime(int versionCode, long time) {
        getPrefs().edit().putLong("upgrade_shown_time_" + versionCode, time).apply();
    }

    public static boolean isLockNotificationEnabled() {
        return getPrefs().getBoolean("lock_screen_enabled", true);
    }

    public static void setLockNotificationEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("lock_screen_enabled", enabled).apply();
    }

    /**
     * True once the device-location city row has been saved.
     */
    public static boolean hasCurrentLocation() {
        return getPrefs().getBoolean("has_current_location", false);
    }

    public static void markCurrentLocationSaved() {
        getPrefs().edit().putBoolean("has_current_location", true).apply();
    }

    /**
     * Index of the selected city tab.
     */
    public static int getSavedCityIndex() {
        return getPrefs().getInt("saved_city_index", 0);
    }

    public static void setSavedCityIndex(int index) {
        getPrefs().edit().putInt("saved_city_index", index).apply();
    }

    public static long getLastNotificationTime() {
        // 0 until the first notification time is stored.
        return getPrefs().getLong("last_notification_time", 0);
    }

    public static void setLastNotificationTime(long time) {
        getPrefs().edit().putLong("last_notification_time", time).apply();
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the installed application's flags.
        return (MissWeatherApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
