/*
 * Builds one Retrofit instance for the given base URL, with Gson converting bodies and the RxJava
 * adapter so service methods can return Observables.
 */
package com.sydetec.miss.weather.core.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's server.
 */
public class ApiClient {
    private final WeatherService weatherService;

    public ApiClient(String baseUrl) {
        // The service is created once, so getWeatherService returns the same instance on every
        // call.
        weatherService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(WeatherService.class);
    }

    public WeatherService getWeatherService() {
        return weatherService;
    }
}
