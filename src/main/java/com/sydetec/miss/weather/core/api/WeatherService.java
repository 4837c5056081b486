/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that performs
 * the request when it is subscribed. Relative paths such as "v2/home" resolve against the base URL
 * the Retrofit instance was built with. Methods taking a @Url argument request whatever complete
 * address the caller passes. RemoteRequests calls these methods and adds the threading.
 */
package com.sydetec.miss.weather.core.api;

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
import com.sydetec.suandroidbase.annotation.ExternalRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Weather data service client.
 */

public interface WeatherService {

    @GET
    @ExternalRequest
    Observable<ListResponse<GoWeatherCity>> searchGoWeatherCities(@Url String url);

    /**
     * Both query values are strings. A null page_token is omitted from the query.
     */
    @GET
    Observable<ListResponse<DailyPost>> getDailyPosts(@Url String url, @Query("page_token") String pageToken,
                                                      @Query("count") String count);

    /**
     * num is sent as text. Because isClick is a primitive boolean, it is always present as "true"
     * or "false".
     */
    @GET
    Observable<ListResponse<FeedCard>> getFeedCards(@Url String url, @Query("page_token") String pageToken,
                                                    @Query("num") String num, @Query("isClick") boolean isClick);

    @GET("weather/upgrade")
    Observable<Upgrade> getUpgrade();

    /**
     * cid may be null for the current location. lat and lng are sent as the strings the City
     * holds.
     */
    @GET("v2/home")
    Observable<HomeResponse> getHome(@Query("cid") String cid, @Query("lat") String lat,
                                     @Query("lng") String lng);

    /**
     * Uses the same parameters as getHome plus isBall, which is always sent because it is
     * primitive.
     */
    @GET("v2/city/weather")
    Observable<CityWeatherResponse> getCityWeather(@Query("cid") String cid, @Query("lat") String lat,
                                                   @Query("lng") String lng, @Query("isBall") boolean isBall);

    @GET("v2/ip/city")
    Observable<City> getCityByIp(@Query("ip") String ip);

    @GET("v2/ip/public")
    Observable<Ip> getPublicIp();

    @GET("v2/config")
    Observable<ConfigResponse> getConfig();

    @GET
    @ExternalRequest
    Observable<FreeGeoIp> getFreeGeoIp(@Url String url);

    @GET("v2/search")
    Observable<ListResponse<City>> searchCities(@Query("keyword") String keyword);

    @GET("v2/detail")
    Observable<DetailResponse> getDetail(@Query("cid") String cid, @Query("lat") String lat,
                                         @Query("lng") String lng);

    @POST("v2/city/add")
    Observable<City> addCity(@Body City city);

    /**
     * Retrofit substitutes dressId into the {dress_id} segment, URL-encoding it.
     */
    @GET("v2/dress/{dress_id}/detail")
    Observable<ListResponse<Material>> getMaterials(@Path("dress_id") String dressId);
}
