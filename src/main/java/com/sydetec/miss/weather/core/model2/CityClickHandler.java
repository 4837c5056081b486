/*
 * Relays taps and long-presses on a city row to the city list presenter. It passes along the view
 * and the City held by the row's view model, and the presenter decides what each gesture does.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.CityListContract;

/**
 * Handler for city item click.
 */

public class CityClickHandler {

    private CityListContract.Presenter listener;

    public CityClickHandler(CityListContract.Presenter listener) {
        this.listener = listener;
    }

    public void onItemClick(View view, CityViewModel model) {
        listener.onCityClick(view, model.getCity());
    }

    public void onItemLongClick(View view, CityViewModel model) {
        listener.onCityLongClick(view, model.getCity());
    }
}
