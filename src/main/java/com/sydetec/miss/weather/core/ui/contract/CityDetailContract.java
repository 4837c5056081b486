package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;
import com.sydetec.suandroidbase.model.Image;

/**
 * Detail screen for one City, with share, add and remove actions.
 */
public interface CityDetailContract {
    interface View2 extends ViewCallback<Presenter> {
        void showBackground(Image background);

        void showTitle(String title);

        void showContent();

        City getCity();

        void onShare();

        void onAddCity();

        void onRemoveCity();
    }

    /**
     * Adds favorite state and a refresh of the detail itself to list loading.
     */
    interface Presenter extends ListContract.Presenter {
        void setFavorite(boolean isFavorite);

        void onDetailRefresh();
    }
}
