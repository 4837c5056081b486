package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * Weather detail screen of one city, using the shared list presenter.
 */
public interface WeatherDetailContract {
    interface View2 extends ViewCallback<Presenter> {
        City getCity();
    }

    interface Presenter extends ListContract.Presenter {

    }
}
