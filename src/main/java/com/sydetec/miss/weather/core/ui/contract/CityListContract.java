package com.sydetec.miss.weather.core.ui.contract;

import android.view.View;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

import java.util.List;

/**
 * City search and list: a query change reloads the list or shows the search results.
 */
public interface CityListContract {
    interface View2 extends ViewCallback<Presenter> {
        void removeCity(City city);

        void showCities(List<IModel> models);

        /**
         * Ends the screen once the picked city is on the bus.
         */
        void close();

        void showSearchResults(List<IModel> models);
    }

    interface Presenter extends ListContract.Presenter {
        void onQueryChanged(String query);

        void onCityClick(View view, City city);

        void onCityLongClick(View view, City city);
    }
}
