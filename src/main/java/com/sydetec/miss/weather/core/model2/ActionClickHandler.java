/*
 * Forwards a click on an action item to the city home presenter, which opens the weather detail.
 * The view and the clicked model are accepted for data-binding signatures but not used.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.CityHomeContract;

/**
 * Handler for action item click.
 */

public class ActionClickHandler {

    private CityHomeContract.Presenter listener;

    public ActionClickHandler(CityHomeContract.Presenter listener) {
        this.listener = listener;
    }

    public void onClick(View view, WeatherViewModel2 model) {
        listener.openWeatherDetail();
    }
}
