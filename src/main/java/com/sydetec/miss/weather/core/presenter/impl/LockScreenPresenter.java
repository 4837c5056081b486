/*
 * Supplies the lock screen with the current city's weather. start loads the saved cities on an IO
 * thread, stores them in CityStore, and only then requests home data for the current city. The
 * view receives the weather item plus an optional ad once the request completes. The presenter
 * also opens the app's city weather screen, marked as launched from the lock screen, and the lock
 * screen settings.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import android.content.Intent;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.ad.AdFirstPlacement;
import com.sydetec.miss.weather.core.model.response.HomeResponse;
import com.sydetec.miss.weather.core.ui.contract.LockScreenSettingActivity;
import com.sydetec.miss.weather.core.ui.contract.LockScreenContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LockScreenPresenter implements LockScreenContract.Presenter {

    private LockScreenContract.View2 view;

    public LockScreenPresenter(LockScreenContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void openApp() {
        Intent intent = new Intent(view.getContext(), CityWeatherActivity.class);
        // The extra tells CityWeatherActivity that the launch came from the lock screen.
        intent.putExtra("is_lock_screen_extra", true);
        view.getContext().startActivity(intent);
    }

    @Override
    public void openLockScreenSettings() {
        LockScreenSettingActivity.start(view.getContext());
    }

    public void loadCurrentCity() {
        // With no current city, nothing is requested and the view is not updated.
        if (CityStore.getCurrentCity() != null) {
            collectWeather(RemoteRequests.getHome(CityStore.getCurrentCity())
                    .retry(3)
                    .flatMap(new Func1<HomeResponse, Observable<List<IModel>>>() {
                        @Override
                        public Observable<List<IModel>> call(HomeResponse response) {
                            List<IModel> models = new ArrayList<>();
                            if (response.weather != null) {
                                response.weather.city = response.city;
                            }
                            models.add(response.weather);
                            if (!AppSettings.isAdRemoved()) {
                                models.add(new AdFirstPlacement("fb_ad_city_place"));
                            }
                            return Observable.just(models);
                        }
                    }));
        }
    }

    private void collectWeather(Observable<List<IModel>> observable) {
        final List<IModel> items = new ArrayList<>();
        observable.subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                // The view gets the list only on completion. On error the trace is printed and the
                // view keeps what it had.
                view.showModels(items);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                collect((List<IModel>) o);
            }

            private void collect(List<IModel> models) {
                items.addAll(models);
            }
        });
    }

    private void loadCityList() {
        // Loading runs on an IO thread and results come back on the main thread, so handleCities
        // and the weather request start from the main thread.
        CityDao.loadCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed city load is swallowed, so no weather request follows.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleCities((List<City>) o);
                    }

                    private void handleCities(List<City> cities) {
                        // The cities must be stored first, because loadCurrentCity reads the
                        // current city from CityStore.
                        CityStore.setCities(cities);
                        loadCurrentCity();
                    }
                });
    }

    @Override
    public void start() {
        loadCityList();
    }

    @Override
    public void stop() {

    }
}
