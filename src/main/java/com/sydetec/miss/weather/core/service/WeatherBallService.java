/*
 * Shows a floating weather ball built from an inflated data-binding layout. Tapping its text or
 * its background logs an event and opens the weather screen. Each start either hides the ball,
 * when "is_show_weather_ball" is false, or stores the Weather from "weather_card" and shows it.
 * The ball image loads asynchronously, with a bundled default image on failure. RxBus settings
 * events hide the ball, or start a fetch and redraw it from the stored weather.
 */
package com.sydetec.miss.weather.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WeatherNavigator;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.databinding.WeatherBallCardBinding;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.suandroidbase.image.ImageCallback;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.utils.SystemUtils;

public class WeatherBallService extends Service {
    private static final String TAG = WeatherBallService.class.getSimpleName();
    /**
     * Inflated once in onCreate with no parent, and reused by every later show and hide.
     */
    private WeatherBallCardBinding binding;
    private Weather weather = new Weather();

    /**
     * Sends a start whose only extra is the false flag, so onStartCommand takes its hide branch.
     */
    public static void hideWeatherBall(Context context) {
        Intent intent = new Intent(context, WeatherBallService.class);
        intent.putExtra("is_show_weather_ball", false);
        context.startService(intent);
    }

    public static void startFetchService(Context context) {
        Intent fetchService = new Intent(context, FetchWeatherService.class);
        context.startService(fetchService);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxBus.get().register(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.card_weather_ball, null, false);
        // The text and the background get the same handler, so a tap on either part of the ball
        // logs one click event and opens the weather screen.
        binding.weatherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissWeatherStatics.onActionEvent("widget", "click", "weather ball");
                WeatherNavigator.openWeather(v.getContext());
            }
        });
        binding.imageBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissWeatherStatics.onActionEvent("widget", "click", "weather ball");
                WeatherNavigator.openWeather(v.getContext());
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // Only an explicit false hides the ball. Any other start that carries extras is
            // treated as a weather delivery.
            if (intent.hasExtra("is_show_weather_ball") && !intent.getBooleanExtra("is_show_weather_ball", true)) {
                binding.weatherBall.hide();
            } else {
                // The weather is stored so a later settings event can redraw it.
                weather = (Weather) intent.getExtras().getSerializable("weather_card");
                showWeather(weather);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        if (!AppSettings.isWeatherBallEnabled()) {
            // The ball is hidden. The showWeather call below then returns early because the same
            // setting is off.
            binding.weatherBall.hide();
        } else if (!SystemUtils.isServiceRunning(this, FetchWeatherService.class)) {
            Intent fetchService = new Intent(this, FetchWeatherService.class);
            startService(fetchService);
        }
        // When enabled, the ball is redrawn from the stored weather, which stays empty until the
        // first delivery arrives.
        showWeather(weather);
    }

    private void showWeather(final Weather weather) {
        if (!AppSettings.isWeatherBallEnabled()) {
            return;
        }
        // Without a ball image, the ball is shown at once with the image and text it already has.
        if (weather.ballImage == null) {
            binding.weatherBall.show();
        } else {
            // The weather parameter is final so both callbacks can use it. They draw the value
            // passed in, even if a newer one has been stored since.
            SUImageLoader.load(this, weather.ballImage, new ImageCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    binding.imageBackground.setImageBitmap(bitmap);
                    binding.weatherText.setText(weather.getCurrentWeather());
                    binding.weatherBall.show();
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failed load falls back to the bundled default image but still shows the
                    // current weather text.
                    binding.imageBackground.setImageResource(R.mipmap.ic_weather_ball_default);
                    binding.weatherText.setText(weather.getCurrentWeather());
                    binding.weatherBall.show();
                }
            });
        }
    }
}
