/*
 * Once a day near 7:30, shows a notification with the first dress suggestion for the user's
 * current city. execute skips the run when notifications are off or one was already sent today.
 * Otherwise it loads the saved cities, picks the one marked current and fetches its weather. On a
 * usable reply it records the send time in AppSettings and shows DailyDressNotification.
 */
package com.sydetec.miss.weather.core.alarm;

import android.app.AlarmManager;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.notification.DailyDressNotification;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.response.CityWeatherResponse;
import com.sydetec.suandroidbase.statics.StatisticsAgent;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DailyNotificationTask implements AlarmTask {
    // Next 7:30 plus a random delay of up to 30 minutes
    @Override
    public long getStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Any hour from 7 onward moves the base to tomorrow, including 7:00–7:29, before today's
        // 7:30. Example: at 06:10 the base is today 07:30, at 07:10 it is tomorrow 07:30.
        // nextInt(1800000) then adds 0 to just under 30 minutes in milliseconds.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 7) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + new Random().nextInt(1800000);
    }

    @Override
    public long getInterval() {
        return AlarmManager.INTERVAL_DAY;
    }

    @Override
    public void execute() {
        // Goes on only when notifications are enabled and the last send was not on today's date.
        // The stored send time is what stops a second notification on the same day.
        if (!(!DateUtils.isSameDay(AppSettings.getLastNotificationTime(), System.currentTimeMillis()) && AppSettings.isNotificationEnabled())) {
            return;
        }

        // Loading is subscribed on the io scheduler; observeOn moves the map, the flatMap function
        // and later steps to the main thread.
        CityDao.loadCities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<City>, City>() {
            @Override
            public City call(List<City> cities) {
                // The first city flagged current wins; the result stays null when none is flagged.
                City current = null;
                for (City city : cities) {
                    if (city.isCurrent) {
                        current = city;
                        break;
                    }
                }
                return current;
            }
        }).flatMap(new Func1<City, Observable<CityWeatherResponse>>() {
            @Override
            public Observable<CityWeatherResponse> call(City city) {
                // retry(3) resubscribes after up to three failures, so one run can make up to four
                // requests.
                return RemoteRequests.getCityWeather(city, false).retry(3);
            }
        }).subscribe(new Subscriber<CityWeatherResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Records a failed send as an analytics action event.
                StatisticsAgent.onActionEvent("notification", "send", "api");
            }

            @Override
            public void onNext(CityWeatherResponse weatherResponse) {
                // A missing or empty dress list sends nothing and leaves the last send time
                // unchanged, so a later run can try again the same day.
                if (weatherResponse == null || weatherResponse.dresses == null || weatherResponse.dresses.size() == 0) {
                    return;
                }
                // The send time is stored before the notification is built, so a failure while
                // showing still counts as today's send.
                AppSettings.setLastNotificationTime(System.currentTimeMillis());
                new DailyDressNotification(MissWeatherApplication.getInstance(), weatherResponse.dresses.get(0)).show();
            }
        });
    }
}
