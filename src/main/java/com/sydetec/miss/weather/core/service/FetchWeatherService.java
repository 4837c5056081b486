/*
 * Fetches weather for one city and passes it to the notification service and the weather-ball
 * service. Each start first re-arms an hourly alarm, then ends at once if both features are off.
 * Otherwise the city list loads on an I/O thread and one city is picked on the main thread. That
 * city's weather is requested, and the result goes to NotificationService and WeatherBallService
 * as a serialized Weather under the "weather_card" extra. The picked tab index is kept in
 * AppSettings, where NotificationService reads it for its tap intent.
 */
package com.sydetec.miss.weather.core.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.response.CityWeatherResponse;
import com.sydetec.miss.weather.core.receiver.FetchWeatherReceiver;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FetchWeatherService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The alarm is re-armed before the settings check, so hourly runs keep coming even while
        // both features are off.
        scheduleFetch();
        if (!AppSettings.isWeatherBallEnabled() && !AppSettings.isNotificationEnabled()) {
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        // observeOn comes before map, so the city choice and its AppSettings writes run on the
        // main thread. Only loadCities is moved to the I/O scheduler.
        CityDao.loadCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<City>, City>() {
                    @Override
                    public City call(List<City> cityList) {
                        // Current city first
                        City pickedCity = null;
                        // The first city flagged as current wins, and the saved index is reset to
                        // 0.
                        for (City c : cityList) {
                            if (c.isCurrent) {
                                pickedCity = c;
                                AppSettings.setSavedCityIndex(0);
                                break;
                            }
                        }

                        // Otherwise use the saved tab
                        if (pickedCity == null) {
                            int savedIndex = AppSettings.getSavedCityIndex();
                            // A saved index in range picks that city. With 3 cities, index 2 picks
                            // the third one, while index 5 or -1 falls back to the first and
                            // resets the saved index to 0. An empty list makes get(0) throw, and
                            // RxJava sends that exception to onError.
                            if (savedIndex >= 0 && savedIndex < cityList.size()) {
                                pickedCity = cityList.get(savedIndex);
                            } else {
                                pickedCity = cityList.get(0);
                                AppSettings.setSavedCityIndex(0);
                            }
                        }
                        return pickedCity;
                    }
                })
                .flatMap(new Func1<City, Observable<CityWeatherResponse>>() {
                    @Override
                    public Observable<CityWeatherResponse> call(City city) {
                        // flatMap swaps the single picked city for its weather request, and that
                        // request's emission reaches onNext below.
                        return RemoteRequests.getCityWeather(city, true);
                    }
                })
                .subscribe(new Subscriber<CityWeatherResponse>() {
                    @Override
                    public void onNext(CityWeatherResponse cityWeatherResponse) {
                        handleResponse(cityWeatherResponse);
                        // The city list never completes, so the one answer ends the fetch. A newer
                        // start keeps the service running until its own fetch ends.
                        stopSelf(startId);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in loading, picking or requesting is logged and releases this
                        // start's id, so this run updates neither service.
                        e.printStackTrace();
                        stopSelf(startId);
                    }

                    public void handleResponse(CityWeatherResponse response) {
                        // A response without weather is dropped, and onNext still stops this start
                        // afterwards.
                        if (response == null || response.weather == null) return;
                        // The city is copied onto the weather so it travels inside the serialized
                        // extra. NotificationService reads weather.city.name for its city text.
                        response.weather.city = response.city;
                        // Both services are started whatever the settings say. Each one checks its
                        // own enabled flag before it shows anything.
                        Intent notification = buildNotificationIntent(response.weather);
                        startService(notification);
                        Intent weatherBall = buildWeatherBallIntent(response.weather);
                        startService(weatherBall);
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    // Schedules the next weather fetch in one hour
    private void scheduleFetch() {
        Intent alarm = new Intent(this, FetchWeatherReceiver.class);
        // Request code 0 and an identical intent yield the same PendingIntent every time, so set
        // replaces any pending alarm instead of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, alarm, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // One hour after now, counted on the since-boot clock, and the alarm wakes the device.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, pi);
    }

    private Intent buildNotificationIntent(Weather weather) {
        Intent intent = new Intent(this, NotificationService.class);
        Bundle bundle = new Bundle();
        // This key must match the one that NotificationService and WeatherBallService read in
        // onStartCommand.
        bundle.putSerializable("weather_card", weather);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent buildWeatherBallIntent(Weather weather) {
        Intent intent = new Intent(this, WeatherBallService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("weather_card", weather);
        intent.putExtras(bundle);
        return intent;
    }
}
