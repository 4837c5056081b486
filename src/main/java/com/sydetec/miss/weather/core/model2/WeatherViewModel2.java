/*
 * Turns one Weather entry into display strings and values for data-bound weather layouts. These
 * include temperature and pressure in the units chosen in AppSettings, percent labels, and time,
 * day and date labels computed in the entry's own time zone. Unit settings are compared with
 * string resources, so a unit is recognised only when the stored setting equals that resource text
 * exactly. After registerBus, a SettingsChangedEvent calls notifyChange so every getter runs
 * again, and setWeather does the same when the entry is replaced.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.suandroidbase.model.Image;

public class WeatherViewModel2 extends BaseObservable {

    private Weather weather;

    public WeatherViewModel2(Weather weather) {
        this.weather = weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
        notifyChange();
    }

    public String getCondition() {
        return weather.getCurrentWeather();
    }

    /**
     * tempColor has to be a string that Color.parseColor accepts, such as "#RRGGBB". Any other
     * text makes the call throw.
     */
    public int getTempColor() {
        return Color.parseColor(weather.tempColor);
    }

    /**
     * Fahrenheit is the default and is always computed first. Only when the unit setting equals
     * the Celsius resource string does the Celsius text replace it.
     */
    public String getTemperature() {
        String temperature = formatFahrenheit();

        if (TextUtils.equals(AppSettings.getTemperatureUnit(),
                MissWeatherApplication.getContext().getString(R.string.settings_temperature_unit_c))) {
            temperature = formatCelsius();
        }
        return temperature;
    }

    /**
     * Joins the values as "max° / min°". Max alone gives "75° " with a trailing space, min alone
     * gives "60°", both give "75° / 60°", and neither gives "".
     */
    private String formatFahrenheit() {
        String result = "";
        if (!TextUtils.isEmpty(weather.tempMaxF)) {
            result += (weather.tempMaxF + "\u00B0 ");
        }
        if (!TextUtils.isEmpty(weather.tempMinF)) {
            if (TextUtils.isEmpty(weather.tempMaxF)) {
                result += (weather.tempMinF + "\u00B0");
            } else {
                result += ("/ " + weather.tempMinF + "\u00B0");
            }
        }
        return result;
    }

    /**
     * Uses the same layout and the same empty-field cases as formatFahrenheit, but with the
     * Celsius fields.
     */
    private String formatCelsius() {
        String result = "";
        if (!TextUtils.isEmpty(weather.tempMaxC)) {
            result += (weather.tempMaxC + "\u00B0 ");
        }
        if (!TextUtils.isEmpty(weather.tempMinC)) {
            if (TextUtils.isEmpty(weather.tempMaxC)) {
                result += (weather.tempMinC + "\u00B0");
            } else {
                result += ("/ " + weather.tempMinC + "\u00B0");
            }
        }
        return result;
    }

    /**
     * Inches of mercury are the default. The pressureBar value with the hPa unit text replaces it
     * only when the pressure setting matches the hPa resource string exactly.
     */
    public String getPressure() {
        String pressureUnit = AppSettings.getPressureUnit();
        String pressure;

        pressure = weather.pressureHg + " " +
                MissWeatherApplication.getContext().getString(R.string.settings_pressure_unit_inhg);

        if (TextUtils.equals(pressureUnit,
                MissWeatherApplication.getContext().getString(R.string.settings_pressure_unit_hpa))) {
            pressure = weather.pressureBar + " " +
                    MissWeatherApplication.getContext().getString(R.string.settings_pressure_unit_hpa);
        }

        return pressure;
    }

    /**
     * Fills spfLevel into the weather_spf format string from resources.
     */
    public String getSpfText() {
        return String.format(MissWeatherApplication.getContext().getString(R.string.weather_spf),
                weather.spfLevel);
    }

    /**
     * Compares the entry's hour and day of month with the current ones, all taken in the entry's
     * time zone. The same hour and day gives the "now" label. An entry at hour 0 on a later day of
     * month gives the "tomorrow" label. Anything else becomes a zero-padded hour, so hour 7 gives
     * "07:00" and hour 15 gives "15:00".
     */
    public String getTimeLabel() {
        int nowHour = DateUtils.getCurrentHour(weather.timeZone);
        int nowDay = DateUtils.getCurrentDayOfMonth(weather.timeZone);
        int hour = DateUtils.getHour(weather.timeZone, weather.timestamp);
        int day = DateUtils.getDayOfMonth(weather.timeZone, weather.timestamp);

        if (nowHour == hour && nowDay == day) {
            return MissWeatherApplication.getContext().getString(R.string.weather_detail_hours_now);
        }

        if (hour == 0 && day > nowDay) {
            return MissWeatherApplication.getContext().getString(R.string.weather_detail_hours_tomorrow);
        }

        String time = "";
        if (hour < 10) {
            time += "0";
        }
        time += (hour + ":00");
        return time;
    }

    /**
     * Today's entry gets the today label. Other entries use the weekday name in the weather's
     * time zone.
     */
    public String getDayLabel() {

        // Only the day of month is compared, with both sides taken in the entry's time zone.
        if (DateUtils.getCurrentDayOfMonth(weather.timeZone) ==
                DateUtils.getDayOfMonth(weather.timeZone, weather.timestamp)) {
            return MissWeatherApplication.getContext().getString(R.string.weather_detail_days_today);
        }

        return DateUtils.formatWeekdayName(weather.timeZone, weather.timestamp);
    }

    public boolean isShowDivider() {
        return weather.isShowDivider;
    }

    public String getDateLabel() {
        return DateUtils.formatDate(weather.timeZone, weather.timestamp);
    }

    public String getSpf() {
        return weather.spf;
    }

    /**
     * Appends a percent sign to the raw value, so a precip of 30 gives "30%".
     */
    public String getPrecipText() {
        return weather.precip + "%";
    }

    /**
     * Uses the same form as getPrecipText, so a humidity of 85 gives "85%".
     */
    public String getHumidityText() {
        return weather.humidity + "%";
    }

    public Image getSpfImage() {
        return weather.spfImage;
    }

    public Image getIcon() {
        return weather.icon;
    }

    /**
     * A null or empty title falls back to the default-condition text from resources.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(weather.title)) {
            return MissWeatherApplication.getContext().getString(R.string.weather_detail_default_condition);
        }
        return weather.title;
    }

    /**
     * While registered, onSettingsChange receives SettingsChangedEvent posts. Each register call
     * should be matched by unregisterBus.
     */
    public void registerBus() {
        RxBus.get().register(this);
    }

    public void unregisterBus() {
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onSettingsChange(SettingsChangedEvent event) {
        // notifyChange makes the layout call every bound getter again, which is how a newly chosen
        // temperature or pressure unit reaches the screen.
        notifyChange();
    }
}
