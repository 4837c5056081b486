package com.sydetec.miss.weather;

import android.content.Context;
import android.content.Intent;

import com.sydetec.miss.weather.core.activity.CityWeatherActivity;

public class WeatherNavigator {

    /**
     * The context may be a Service, so the activity starts in a new task.
     */
    public static void openWeather(Context context) {
        Intent intent = new Intent(context, CityWeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
