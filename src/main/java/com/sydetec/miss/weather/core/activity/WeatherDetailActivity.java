/*
 * launch stores a City under "location". onCreate reads it back for the title and hands the whole
 * extras bundle to WeatherDetailsFragment.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sydetec.miss.weather.core.fragment.WeatherDetailsFragment;
import com.sydetec.miss.weather.core.model.City;

/**
 * Weather details of one city; the intent extras are the fragment's arguments.
 */
public class WeatherDetailActivity extends BaseActivity {

    public static void launch(Context context, City city) {
        Intent intent = new Intent(context, WeatherDetailActivity.class);
        intent.putExtra("location", city);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a City under "location", as launch puts it; without one, city is null and
        // city.name throws a NullPointerException.
        City city = (City) getIntent().getSerializableExtra("location");
        setTitle(city.name);
        showFragment(WeatherDetailsFragment.newInstance(getIntent().getExtras()));
    }
}
