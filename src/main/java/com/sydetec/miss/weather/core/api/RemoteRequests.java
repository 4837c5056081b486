/*
 * Wraps each call on the Retrofit weather service in a static method that returns an RxJava
 * Observable. Each Observable does its network work on the I/O scheduler and delivers results on
 * the Android main thread. Every method fetches the service from the application's shared API
 * client when the method is called, so that client has to exist before any request is built. The
 * three city-based calls send a null city id for the "current_location" entry, and Retrofit drops
 * a null query value. Two methods build complete external URLs instead of paths on the app's own
 * base URL.
 */
package com.sydetec.miss.weather.core.api;

import android.net.Uri;
import android.text.TextUtils;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Ip;
import com.sydetec.miss.weather.core.model.Material;
import com.sydetec.miss.weather.core.model.Upgrade;
import com.sydetec.miss.weather.core.model.lifely.DailyPost;
import com.sydetec.miss.weather.core.model.lifely.FeedCard;
import com.sydetec.miss.weather.core.model.response.CityWeatherResponse;
import com.sydetec.miss.weather.core.model.response.ConfigResponse;
import com.sydetec.miss.weather.core.model.response.DetailResponse;
import com.sydetec.miss.weather.core.model.response.HomeResponse;
import com.sydetec.miss.weather.core.model.response.ListResponse;
import com.sydetec.miss.weather.core.model.third.FreeGeoIp;
import com.sydetec.miss.weather.core.model.third.GoWeatherCity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Remote requests help simplify remote api call.
 */

public class RemoteRequests {

    /**
     * subscribeOn puts the subscription, and with it the network call, on the I/O pool. observeOn
     * moves onNext, onError and onCompleted to the main thread, so subscribers can update views
     * directly. Without this step, results would arrive on an I/O thread.
     */
    private static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the daily-posts URL with no page token and a count of "1". Retrofit leaves the null
     * page_token out of the query string entirely.
     */
    public static Observable<ListResponse<DailyPost>> getDailyPosts() {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService()
                .getDailyPosts(ApiPaths.DAILY_POSTS_URL, null, "1"));
    }

    /**
     * No page token, the count from AppSettings sent as a string, and isClick false. The count is
     * read on each subscription, so a kept Observable asks for the next batch every time.
     */
    public static Observable<ListResponse<FeedCard>> getFeedCards() {
        // Without defer, getFeedCardCount would be read once, here, when getFeedCards is called,
        // and every later subscription would reuse that value.
        return applySchedulers(Observable.defer(new Func0<Observable<ListResponse<FeedCard>>>() {
            @Override
            public Observable<ListResponse<FeedCard>> call() {
                return MissWeatherApplication.getApiClient().getWeatherService().getFeedCards(ApiPaths.FEED_CARDS_URL,
                        null, "" + AppSettings.getFeedCardCount(), false);
            }
        }));
    }

    /**
     * A city whose id is "current_location" sends a null cid, so that request carries only lat and
     * lng. Any other city sends its id together with its coordinates. For example, a saved city
     * with id "42" yields cid=42 plus its lat and lng.
     */
    public static Observable<HomeResponse> getHome(City city) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getHome(TextUtils.equals(
                "current_location", city.id) ? null : city.id, city.lat, city.lng));
    }

    /**
     * Uses the same current-location id rule as getHome, but against the detail endpoint.
     */
    public static Observable<DetailResponse> getDetail(City city) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getDetail(TextUtils.equals(
                "current_location", city.id) ? null : city.id, city.lat, city.lng));
    }

    /**
     * Uses the same id rule as getHome. isBall is passed through unchanged as a query flag.
     */
    public static Observable<CityWeatherResponse> getCityWeather(City city, boolean isBall) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getCityWeather(TextUtils.equals(
                "current_location", city.id) ? null : city.id, city.lat, city.lng, isBall));
    }

    /**
     * Sends the whole City as the request body. The City that is emitted is the server's reply,
     * not the object passed in.
     */
    public static Observable<City> saveCity(City city) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().addCity(city));
    }

    public static Observable<ListResponse<City>> searchCities(String keyword) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().searchCities(keyword));
    }

    public static Observable<ListResponse<GoWeatherCity>> searchGoWeatherCities(String keyword) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService()
                .searchGoWeatherCities(String.format(
                        "http://goweatherex.3g.cn/goweatherex/city/search?k=%s&lang=en&ps=2.0", Uri.encode(keyword))));
    }

    public static Observable<ConfigResponse> getConfig() {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getConfig());
    }

    public static Observable<Upgrade> getUpgrade() {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getUpgrade());
    }

    /**
     * The ip argument is placed into the URL path as given, and that complete URL replaces the
     * base URL.
     */
    public static Observable<FreeGeoIp> getFreeGeoIp(String ip) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService()
                .getFreeGeoIp(String.format("http://freegeoip.net/json/%s", ip)));
    }

    /**
     * Unlike getFreeGeoIp, this sends the ip as a query parameter to the app's own API.
     */
    public static Observable<City> getCityByIp(String ip) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService()
        .getCityByIp(ip));
    }

    public static Observable<Ip> getPublicIp() {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getPublicIp());
    }

    /**
     * The dress id becomes a path segment of the materials endpoint.
     */
    public static Observable<ListResponse<Material>> getMaterials(String dressId) {
        return applySchedulers(MissWeatherApplication.getApiClient().getWeatherService().getMaterials(dressId));
    }
}
