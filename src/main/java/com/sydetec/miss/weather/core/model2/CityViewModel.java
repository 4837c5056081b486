/*
 * Adapts a City for a data-bound list row. It provides a comma-joined display name, icon and
 * action drawables chosen by whether the city is the current location, and an icon-visibility
 * flag. setCity replaces the city and calls notifyChange so bound views refresh.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.City;

public class CityViewModel extends BaseObservable {

    private City city;

    public CityViewModel(City city) {
        this.city = city;
    }

    public void setCity(City city) {
        this.city = city;
        notifyChange();
    }

    public City getCity() {
        return city;
    }

    /**
     * Builds "name, state, country" from the non-empty parts only. The name and state each add a
     * trailing ", ", and when the country is empty that last separator is cut. For example, name
     * "Paris" with empty state and country becomes "Paris, " and then "Paris". All three empty
     * gives "".
     */
    public String getDisplayName() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(city.name)) {
            sb.append(city.name).append(", ");
        }
        if (!TextUtils.isEmpty(city.state)) {
            sb.append(city.state).append(", ");
        }
        if (!TextUtils.isEmpty(city.country)) {
            sb.append(city.country);
        } else if (sb.length() > 0) {
            // This branch is reached only when the builder is non-empty, and a non-empty builder
            // always ends in ", ". Dropping two characters therefore removes exactly that
            // separator.
            sb.setLength(sb.length() - 2);
        }
        return sb.toString();
    }

    /**
     * The current-location entry gets its own icon here and a refresh action in getActionDrawable.
     * Every other city gets the city icon and a delete action. Both drawables are loaded from the
     * application context on each call.
     */
    public Drawable getIconDrawable() {
        return city.isCurrent ?
                ContextCompat.getDrawable(MissWeatherApplication.getContext(), R.mipmap.ic_current) :
                ContextCompat.getDrawable(MissWeatherApplication.getContext(), R.mipmap.ic_city);
    }

    public Drawable getActionDrawable() {
        return city.isCurrent ?
                ContextCompat.getDrawable(MissWeatherApplication.getContext(), R.mipmap.ic_refresh) :
                ContextCompat.getDrawable(MissWeatherApplication.getContext(), R.mipmap.ic_delete);
    }

    public boolean isShowIcon() {
        return city.isShowIcon;
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
