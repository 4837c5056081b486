package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;
import com.sydetec.suandroidbase.model.Image;

/**
 * Home page of one City: its weather cards, then the feed.
 */
public interface CityHomeContract {
    interface View2 extends ViewCallback<Presenter> {
        void showBackground(Image background);

        void showTitle(String title);

        void onContentShown();

        City getCity();

        void showLocationMissing();

        void hideLocationMissing();

        void resetBlur();
    }

    /**
     * Adds re-arming the first-card mark and opening the weather detail to list loading.
     */
    interface Presenter extends ListContract.Presenter {
        void setFirstPostPending(boolean pending);

        void openWeatherDetail();
    }
}
