/*
 * Runs the city picker screen: it lists the cities held in CityStore, runs a remote search each
 * time the query changes, and handles taps and long presses on rows. A non-empty query starts a
 * search whose subscription is kept, so the next query can cancel it, and an empty query cancels
 * it and shows the stored list again. Tapping a city uses the stored one or saves it remotely
 * first, then posts CityAddedEvent on RxBus and closes the view. Long-pressing a city that is not
 * current removes it everywhere it is kept.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.holder.CityAddedEvent;
import com.sydetec.miss.weather.core.holder.CityRemovedEvent;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.response.ListResponse;
import com.sydetec.miss.weather.core.model.third.GoWeatherCity;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;
import com.sydetec.miss.weather.core.ui.contract.CityListContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * presenter for city list
 */
public class CityListPresenter implements CityListContract.Presenter {

    private static final String TAG = CityListPresenter.class.getSimpleName();

    private CityListContract.View2 view;

    /**
     * Holds the most recent search request and stays null until the first search. Cancelling it
     * before a new search stops an older response from replacing newer results.
     */
    private Subscription searchSubscription = null;

    public CityListPresenter(CityListContract.View2 view) {
        this.view = view;
        // Registers itself with the view during construction, so the view has its presenter before
        // start is called.
        this.view.setPresenter(this);
    }

    /**
     * Every call hands the whole list to view.showCities; the stored list and server search
     * results both arrive here.
     */
    public void showCities(List<IModel> cities, boolean fromNetwork, boolean clear) {
        view.showCities(cities);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * With no stored cities it returns before touching the view, so an empty store leaves the rows
     * already on screen, including earlier search results.
     */
    public void loadCities(boolean fromNetwork) {
        List<City> storedCities = CityStore.getCities();
        if (null == storedCities || storedCities.size() == 0) {
            return;
        }

        List<IModel> cities = new ArrayList<>();
        // Flags each stored city to show its row icon before the list goes to the view.
        for (City city : storedCities) {
            city.isShowIcon = true;
        }
        cities.addAll(storedCities);
        showCities(cities, false, true);
    }

    @Override
    public void start() {
        loadCities(true);
    }

    @Override
    public void stop() {

    }

    @Override
    public void onQueryChanged(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // Cancelling first keeps a search still in flight from replacing the stored list once
            // it is back on screen.
            if (null != searchSubscription) searchSubscription.unsubscribe();

            loadCities(false);
        } else {
            // Server search replaces the whole list through showCities. The other path adds its
            // results through showSearchResults instead.
            if (ConfigPrefs.isServerSearch()) {
                if (null != searchSubscription) searchSubscription.unsubscribe();
                // The keyword is trimmed before sending, so " Paris " searches "Paris"; a keyword
                // of only spaces passes the isEmpty check and becomes an empty search.
                searchSubscription = RemoteRequests.searchCities(keyword.trim())
                        .subscribe(new Subscriber<ListResponse<City>>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failed search does nothing, so the rows already on screen stay as
                            // they are.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ListResponse<City> response) {
                                handleResponse(response);
                            }

                            public void handleResponse(ListResponse<City> response) {
                                List<IModel> cities = new ArrayList<>();
                                cities.addAll(response.items);
                                showCities(cities, true, true);
                            }

                        });
            } else {
                if (null != searchSubscription) searchSubscription.unsubscribe();
                searchSubscription = RemoteRequests.searchGoWeatherCities(keyword.trim())
                        .subscribe(new Subscriber<ListResponse<GoWeatherCity>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ListResponse<GoWeatherCity> response) {
                                handleResponse(response);
                            }

                            public void handleResponse(ListResponse<GoWeatherCity> response) {
                                List<IModel> cities = new ArrayList<>();
                                // A null response or null cities list gives an empty result. Null
                                // parse results are dropped, so three cities with one null parse
                                // give two rows.
                                if (null != response && null != response.cities) {
                                    for (GoWeatherCity goWeatherCity : response.cities) {
                                        City city = GoWeatherCity.parse(goWeatherCity);
                                        if (null != city) cities.add(city);
                                    }
                                }
                                view.showSearchResults(cities);
                            }

                        });
            }
        }
    }

    @Override
    public void onCityClick(final View itemView, final City city) {

        // A city already in CityStore is announced and the screen closes without any network call.
        if (CityStore.containsCity(city)) {
            RxBus.get().post(new CityAddedEvent(city));
            view.close();
        } else {
            // The spinner is indeterminate and cannot be cancelled by the user, so only onError
            // and handleCity take it down.
            final ProgressDialog progressDialog = ProgressDialog.show(itemView.getContext(),
                    null, null, true, false);
            progressDialog.setContentView(R.layout.dialog_common_progress);
            // ColorDrawable(0) is fully transparent, so only the custom progress layout is
            // visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.show();
            RemoteRequests.saveCity(city)
                    .subscribe(new Subscriber<City>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            Toast.makeText(itemView.getContext(), R.string.toast_error_add_city,
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(City city) {
                            handleCity(city);
                        }

                        public void handleCity(City addedCity) {
                            progressDialog.dismiss();
                            // A null city or one with an empty id counts as a failure: the same
                            // toast as onError, no event, and the screen stays open.
                            if (null == addedCity || TextUtils.isEmpty(addedCity.id)) {
                                Toast.makeText(itemView.getContext(), R.string.toast_error_add_city,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Posts the city returned by the server rather than the tapped one, so
                            // listeners receive the saved id.
                            RxBus.get().post(new CityAddedEvent(addedCity));
                            view.close();
                        }

                    });
        }
    }

    @Override
    public void onCityLongClick(View itemView, City city) {
        // The current-location city cannot be removed; a long press on it only plays the rotate
        // animation on its row.
        if (city.isCurrent) {
            Animation operatingAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.anim_image_rotate);
            operatingAnim.setInterpolator(new LinearInterpolator());
            itemView.startAnimation(operatingAnim);
        } else {
            // Removal runs in this order: the RxBus event, then CityStore, then the database, then
            // the row in the view.
            RxBus.get().post(new CityRemovedEvent(city));
            CityStore.removeCity(city);
            CityDao.deleteCity(city);
            view.removeCity(city);
        }
    }

}
