/*
 * Holds one weather reading with each temperature as a string in both Celsius and Fahrenheit,
 * other readings defaulting to "0", its City and three images; getCurrentWeather picks the
 * feels-like value for the user's unit.
 */
package com.sydetec.miss.weather.core.model;

import android.text.TextUtils;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.suandroidbase.model.Image;

/**
 * The type Weather.
 */
public class Weather extends IModel {

    public String title;
    public long timestamp;
    public String tempC;
    public String tempF;
    public String tempMaxC;
    public String tempMaxF;
    public String tempMinC;
    public String tempMinF;
    public String tempColor = "#14C1F3";
    public String feelsLikeC = "0";
    public String feelsLikeF = "0";

    public String spf = "0";
    public String spfLevel = "0";
    public String humidity = "0";
    public String precip = "0";
    public String pressureBar = "0";
    public String pressureHg = "0";
    public City city;
    public String timeZone;

    public Image icon;
    public Image ballImage;
    public Image spfImage;


    /**
     * Shows the feels-like value, not tempC or tempF: Fahrenheit by default, Celsius only when the
     * stored unit equals the Celsius resource string, so feelsLikeC "21" gives "21°", and an
     * untouched field gives "0°".
     */
    public String getCurrentWeather() {
        String currentWeather = feelsLikeF + "\u00B0";
        if (TextUtils.equals(AppSettings.getTemperatureUnit(), MissWeatherApplication.getInstance().getString(R.string.settings_temperature_unit_c))) {
            currentWeather = feelsLikeC + "\u00B0";
        }
        return currentWeather;
    }
}
