package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.CityDetailContract;

/**
 * Handler for action item click.
 */

public class ActionClickHandler {

    private CityDetailContract.Presenter listener;

    public ActionClickHandler(CityDetailContract.Presenter listener) {
        this.listener = listener;
    }

    /**
     * The view and model are ignored. Any click asks the presenter to refresh the detail.
     */
    public void onClick(View view, WeatherViewModel2 model) {
        listener.onDetailRefresh();
    }
}
