/*
 * Shows the latest weather as a custom-layout notification with id 1. The service runs in the
 * foreground from its first notification on. FetchWeatherService delivers each Weather through the
 * "weather_card" extra, and every delivery redraws the notification when the setting is on. The
 * weather icon loads asynchronously, and a bundled default image is used when there is no icon or
 * the load fails. RxBus settings events can remove the notification, start a fetch, and redraw it.
 * While the service exists, it also holds one LockScreenReceiver registration.
 */
package com.sydetec.miss.weather.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.receiver.LockScreenReceiver;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.suandroidbase.image.ImageCallback;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.utils.SystemUtils;

import java.util.Random;
import java.util.TimeZone;

public class NotificationService extends Service {
    private static final String TAG = NotificationService.class.getSimpleName();
    /**
     * The flag is static, so it lasts across service instances in the process, and it is only ever
     * set to true. After the first startForeground, every later notification goes through notify
     * with the same id 1 and replaces the one shown.
     */
    private static boolean foregroundStarted = false;

    /**
     * The last delivered weather. Settings events redraw from it, and it is empty until the first
     * delivery.
     */
    private Weather weather = new Weather();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxBus.get().register(this);
        // Each registration here is paired with the unregister in onDestroy, so
        // LockScreenReceiver's counter goes back to where it was.
        LockScreenReceiver.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart hands in a null intent, and a start without extras leaves the current
        // weather and notification untouched.
        if (intent != null && intent.getExtras() != null) {
            weather = (Weather) intent.getExtras().getSerializable("weather_card");
            updateNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateNotification() {
        if (!AppSettings.isNotificationEnabled()) {
            return;
        }
        // With no icon, the default image is used at once. Otherwise the notification is drawn
        // only when the asynchronous load calls back.
        if (weather.icon == null) {
            showDefaultNotification();
        } else {
            SUImageLoader.load(this, weather.icon, new ImageCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    Notification notification = buildNotification(bitmap, weather);
                    showNotification(notification);
                }

                @Override
                public void onFailed(Throwable e) {
                    showDefaultNotification();
                }
            });
        }
    }

    private void showNotification(Notification notification) {
        // The first call promotes the service to the foreground with this notification. Later
        // calls just replace notification id 1.
        if (foregroundStarted) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        } else {
            MissWeatherStatics.onActionEvent("widget", "show", "notification");
            foregroundStarted = true;
            startForeground(1, notification);
        }
    }

    private void showDefaultNotification() {
        Bitmap defaultBitmap = BitmapFactory.decodeResource(MissWeatherApplication.getInstance().getResources(), R.mipmap.ic_weather_default);
        Notification notification = buildNotification(defaultBitmap, weather);
        showNotification(notification);
    }


    private Notification buildNotification(Bitmap iconBitmap, Weather weather) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_notification)
                .setAutoCancel(false)
                .setContentIntent(buildContentIntent())
                .setContent(buildRemoteViews(iconBitmap, weather));
        return builder.build();
    }

    private RemoteViews buildRemoteViews(Bitmap iconBitmap, Weather weather) {
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.card_notification_long_running);
        // The time shown is the moment the notification was built, formatted in the device's
        // default time zone.
        view.setTextViewText(R.id.time, DateUtils.formatTime(TimeZone.getDefault().getID(), System.currentTimeMillis()));
        view.setImageViewBitmap(R.id.weather_icon, iconBitmap);
        view.setTextViewText(R.id.weather, weather.getCurrentWeather());
        view.setTextViewText(R.id.weather_condition, weather.title);
        // Without a city, the city text keeps whatever the layout holds.
        if (weather.city != null) {
            view.setTextViewText(R.id.weather_city, weather.city.name);
        }
        // random action text
        final Random random = new Random();
        // nextInt(2) gives 0 or 1, so each of the two action texts is picked about half the time.
        if (random.nextInt(2) == 0) {
            view.setTextViewText(R.id.action_text, getString(R.string.notification_action_text_01));
        } else {
            view.setTextViewText(R.id.action_text, getString(R.string.notification_action_text_02));
        }

        return view;
    }

    private PendingIntent buildContentIntent() {
        Intent intent = new Intent(this, CityWeatherActivity.class);
        // Opens CityWeatherActivity on the tab that was last saved in AppSettings.
        intent.putExtra("tabId", AppSettings.getSavedCityIndex());
        intent.putExtra("from_notification", true);
        // With request code 0 and FLAG_UPDATE_CURRENT, the single PendingIntent gets its extras
        // refreshed to the current tab on every build.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        LockScreenReceiver.unregister(this);
    }

    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        if (!AppSettings.isNotificationEnabled()) {
            // Takes the service out of the foreground and removes the notification. The
            // updateNotification call below then returns early because the setting is off.
            stopForeground(true);
        } else if (!SystemUtils.isServiceRunning(this, FetchWeatherService.class)) {
            Intent fetchService = new Intent(this, FetchWeatherService.class);
            startService(fetchService);
        }
        updateNotification();
    }
}
