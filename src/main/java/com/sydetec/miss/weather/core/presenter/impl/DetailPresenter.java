/*
 * Loads one city's weather detail and turns it into a flat list of cards for the list view handled
 * by BasePresenter. loadDetail asks for the detail of detailView's city, collects cards in a local
 * list as responses arrive, and only on completion adds the ad placement and passes the whole list
 * to showData. The inherited loading flag is set while the request runs and cleared on completion
 * or error. start and refresh both reload with clear set to true.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.ad.AdWeatherDetailPlacement;
import com.sydetec.miss.weather.core.model.client.FirstHeaderCard;
import com.sydetec.miss.weather.core.model.client.SecondHeaderCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;
import com.sydetec.miss.weather.core.model.response.DetailResponse;
import com.sydetec.miss.weather.core.ui.contract.WeatherDetailContract;
import com.sydetec.miss.weather.core.ui.contract.ListContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * presenter for weather detail
 */
public class DetailPresenter extends BasePresenter implements WeatherDetailContract.Presenter {
    private ListContract.View2 pageView;
    private WeatherDetailContract.View2 detailView;

    /**
     * The list view goes to the base presenter. detailView supplies the query and the context for
     * header strings.
     */
    public DetailPresenter(ListContract.View2 pageView, WeatherDetailContract.View2 detailView) {
        super(pageView);
        this.pageView = pageView;
        this.detailView = detailView;
        this.detailView.setPresenter(this);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        super.refresh();
        loadDetail(true);
    }

    /**
     * items is local to each call, so overlapping loads build separate lists and each completion
     * shows only its own list.
     */
    public void loadDetail(boolean clear) {
        showLoading(clear);
        loading = true;
        final List<IModel> items = new ArrayList<>();

        RemoteRequests.getDetail(detailView.getCity())
                .subscribe(new Subscriber<DetailResponse>() {
                    @Override
                    public void onCompleted() {
                        // Cards gathered by onNext are shown only here, so nothing reaches the
                        // view until the request completes.
                        loading = false;
                        showLoading(false);
                        // the ad card goes right after the first two cards
                        if (!AppSettings.isAdRemoved() && items.size() >= 2) {
                            // With the "now" header and current weather first, index 2 puts the ad
                            // before the hourly section: [now header, weather, ad, hours header,
                            // hours card, ...]. Removed ads or fewer than two cards skip it.
                            items.add(2, new AdWeatherDetailPlacement("fb_ad_weather_detail"));
                        }
                        showData(items, true, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only clears the loading state, and any cards already collected
                        // are never shown.
                        loading = false;
                        showLoading(false);
                    }

                    @Override
                    public void onNext(DetailResponse response) {
                        handleDetail(response);
                    }

                    public void handleDetail(DetailResponse response) {
                        // Per response: the "now" header and current weather, then the hours
                        // header and card only when there are hours, then the days header and each
                        // day. No hours and three days give six items.
                        items.add(new FirstHeaderCard(detailView.getContext().getString(R.string.weather_detail_title_now)));
                        items.add(response.weather);
                        WeatherHoursCard hoursCard = buildHourlyCard(response);

                        if (hoursCard.hoursCards.size() > 0) {
                            items.add(new SecondHeaderCard(detailView.getContext().getString(R.string.weather_detail_title_hours)));
                            items.add(hoursCard);
                        }
                        if (null != response.days && response.days.size() > 0) {
                            items.add(new SecondHeaderCard(detailView.getContext().getString(R.string.weather_detail_title_days)));
                            items.addAll(response.days);
                        }
                    }

                });
    }

    @Override
    public void start() {
        loadDetail(true);
    }

    @Override
    public void stop() {

    }

    /**
     * Keeps the response's hours list itself as the card's list. When the response or its hours
     * are null, the card keeps the hoursCards it was built with.
     */
    private WeatherHoursCard buildHourlyCard(DetailResponse response) {
        WeatherHoursCard hoursCard = new WeatherHoursCard();
        if (response != null && response.hours != null) {
            hoursCard.hoursCards = response.hours;
        }
        return hoursCard;
    }
}
