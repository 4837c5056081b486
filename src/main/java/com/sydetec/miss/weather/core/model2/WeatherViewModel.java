/*
 * Backs the lock screen weather card with data binding. setWeather stores the first model when it
 * is a Weather, and setAd wraps a Facebook or DU ad in a NativeAdViewModel. Both call notifyChange
 * so every bound getter re-reads. Weather getters return null until a weather is set, and time and
 * date are recomputed from the device clock on every read, with the last values kept in timeText
 * and dateText.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.ui.contract.LockScreenContract;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.suandroidbase.model.Image;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WeatherViewModel extends BaseObservable {

    private LockScreenContract.Presenter presenter;

    /**
     * Null until setAd receives a NativeAd or a DuNativeAd, and replaced by a new wrapper on each
     * such call.
     */
    public NativeAdViewModel adViewModel;

    public Weather weather;

    public String timeText;

    public String dateText;

    public Image getIcon() {
        return weather == null ? null : weather.icon;
    }

    public String getCityName() {
        return weather == null ? null : weather.city.name;
    }

    public NativeAdViewModel getAdViewModel() {
        return adViewModel;
    }

    /**
     * Fahrenheit is the default; Celsius is used only when the stored unit setting equals the
     * settings_temperature_unit_c string exactly.
     */
    public String getTemperature() {
        if (weather == null) return null;
        String result = getTemperatureF();
        if (TextUtils.equals(AppSettings.getTemperatureUnit(),
                MissWeatherApplication.getInstance().getString(R.string.settings_temperature_unit_c))) {
            result = getTemperatureC();
        }
        return result;
    }

    public String getCurrentWeather() {
        return weather == null ? null : weather.getCurrentWeather();
    }

    public String getCurrentTime() {
        Date curDate = new Date();
        // HH:mm is a 24-hour clock in the default locale and time zone, so 9:05 pm shows as 21:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        timeText = format.format(curDate);
        return timeText;
    }

    public String getCurrentDate() {
        // The result joins the DateUtils weekday name for the default time zone, a space, and
        // day/month, so 7 March ends in "07/03".
        SimpleDateFormat format = new SimpleDateFormat("dd/MM");
        Date date = new Date(System.currentTimeMillis());
        dateText = DateUtils.formatWeekdayName(TimeZone.getDefault().getID(),
                System.currentTimeMillis()) + " " + format.format(date);
        return dateText;
    }

    public WeatherViewModel(LockScreenContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any other type, null included, leaves adViewModel unchanged but still triggers notifyChange.
     */
    public <T> void setAd(T ad) {
        if (ad instanceof NativeAd) adViewModel = new NativeAdViewModel((NativeAd) ad);
        if (ad instanceof com.duapps.ad.DuNativeAd) adViewModel = new NativeAdViewModel((com.duapps.ad.DuNativeAd) ad);
        notifyChange();
    }

    /**
     * An empty list, or a first element that is not a Weather, keeps the previous weather;
     * notifyChange fires either way.
     */
    public void setWeather(List<IModel> models) {
        if (models.size() > 0 && models.get(0) instanceof Weather) {
            weather = (Weather) models.get(0);
        }
        notifyChange();
    }


    /**
     * Joins max and min as "max° / min°": 75 and 60 give "75° / 60°", min alone gives "60°", max
     * alone gives "75° " with a trailing space, and neither gives an empty string.
     */
    private String getTemperatureF() {
        if (weather == null) return null;
        String result = "";
        if (!TextUtils.isEmpty(weather.tempMaxF)) result += weather.tempMaxF + "° ";
        if (!TextUtils.isEmpty(weather.tempMinF)) {
            if (TextUtils.isEmpty(weather.tempMaxF)) {
                result += (weather.tempMinF + "°");
            } else {
                result += ("/ " + weather.tempMinF + "°");
            }
        }
        return result;
    }

    /**
     * Same layout as getTemperatureF but with the Celsius fields; it has no null check of its own
     * and relies on getTemperature having already returned for a null weather.
     */
    private String getTemperatureC() {
        String result = "";
        if (!TextUtils.isEmpty(weather.tempMaxC)) result += weather.tempMaxC + "° ";
        if (!TextUtils.isEmpty(weather.tempMinC)) {
            if (TextUtils.isEmpty(weather.tempMaxC)) {
                result += (weather.tempMinC + "°");
            } else {
                result += ("/ " + weather.tempMinC + "°");
            }
        }
        return result;
    }

}
