/*
 * Holds an external city record whose fields are all strings and converts it into the app's City
 * model. parse copies the name fields directly, splits latlng into lat and lng, and maps the
 * offset string to a time zone id through getTimeZoneId and getTimeZoneOffset.
 */
package com.sydetec.miss.weather.core.model.third;

import android.text.TextUtils;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;

import java.util.TimeZone;

public class GoWeatherCity extends IModel {
    public String city;
    public String latlng;
    public String country;
    public String state;
    public String timeZone;
    public String cityId;

    /**
     * Returns null for null input; otherwise a new City whose lat, lng and timeZone are set only
     * as far as the source strings allow.
     */
    public static City parse(GoWeatherCity goWeatherCity) {
        if (goWeatherCity == null) {
            return null;
        }

        City city = new City();
        city.name = goWeatherCity.city;
        city.state = goWeatherCity.state;
        city.country = goWeatherCity.country;
        city.sourceId = goWeatherCity.cityId;
        if (!TextUtils.isEmpty(goWeatherCity.latlng)) {
            // For "12.5,77.6", lat becomes "12.5" and lng "77.6"; with no comma only lat is set,
            // and with three or more parts lng stays unset.
            String[] params = goWeatherCity.latlng.split(",");
            city.lat = params[0];
            if (params.length == 2) {
                city.lng = params[1];
            }
        }
        city.timeZone = getTimeZoneId(goWeatherCity.timeZone);
        return city;
    }

    private static String getTimeZoneId(String timeZone) {
        if (TextUtils.isEmpty(timeZone)) {
            return "";
        }

        // The parsed number goes to TimeZone.getAvailableIDs as the raw offset; the first id
        // returned is used, or an empty string when none match.
        String[] timeZones = TimeZone.getAvailableIDs(getTimeZoneOffset(timeZone));
        if (timeZones != null && timeZones.length > 0) {
            return timeZones[0];
        }
        return "";
    }

    private static int getTimeZoneOffset(String timeZone) {
        if (TextUtils.isEmpty(timeZone)) {
            return Integer.MIN_VALUE;
        }

        boolean isPositive = false;
        // "+8" yields 8 and "-5" yields -5; a non-numeric value throws NumberFormatException, and
        // a whitespace-only value throws at charAt.
        if (timeZone.trim().charAt(0) == '+') {
            isPositive = true;
        }

        if (isPositive) {
            return Integer.parseInt(timeZone.trim().substring(1));
        } else {
            return Integer.parseInt(timeZone.trim());
        }
    }
}
