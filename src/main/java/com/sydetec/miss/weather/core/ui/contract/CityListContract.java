package com.sydetec.miss.weather.core.ui.contract;

import android.view.View;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

import java.util.List;

/**
 * City search and list: a query change reloads the list, and results may be appended.
 */
public interface CityListContract {
    interface View2 extends ViewCallback<Presenter> {
        void showCity(City city);

        void showCities(List<IModel> models);

        /**
         * Shown when a query or load returns no cities.
         */
        void showEmpty();

        void appendCities(List<IModel> models);
    }

    interface Presenter extends ListContract.Presenter {
        void onQueryChanged(String query);

        void onCityClick(View view, City city);

        void onCityLongClick(View view, City city);
    }
}
