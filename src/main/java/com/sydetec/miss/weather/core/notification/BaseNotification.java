/*
 * Base for posting a notification that carries one Serializable payload. The constructor fills a
 * NotificationCompat builder from the subclass hooks for icon, title and text. It also attaches
 * click and delete broadcasts addressed to NotificationReceiver in this package, each carrying the
 * payload under the key "notification". Subclasses post the built notification with notificationId
 * and call reportSent or reportError to log the outcome.
 */
package com.sydetec.miss.weather.core.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

import java.io.Serializable;
import java.util.UUID;

public abstract class BaseNotification<T extends Serializable> {
    Context context;
    int notificationId;
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    T data;

    public BaseNotification(Context context, T data) {
        this.context = context;
        this.data = data;
        // A random id for each instance, so separate notifications do not replace one another; it
        // is also the request code of both pending intents.
        this.notificationId = UUID.randomUUID().toString().hashCode();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new NotificationCompat.Builder(context);
        // The click broadcast also serves as the full-screen intent, and auto-cancel removes the
        // notification once it is tapped.
        this.builder.setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(getIconRes())
                .setContentTitle(getTitle())
                .setContentText(getContent())
                .setContentIntent(createClickIntent())
                .setDeleteIntent(createDeleteIntent())
                .setAutoCancel(true)
                .setFullScreenIntent(createClickIntent(), true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    public abstract int getIconRes();

    public abstract String getTitle();

    public abstract String getContent();

    public void reportSent() {
        MissWeatherStatics.onActionEvent("notification", "send", null);
    }

    public void reportError() {
        MissWeatherStatics.onActionEvent("notification", "error", "image");
    }

    private PendingIntent createClickIntent() {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(context.getResources().getString(R.string.notification_click));
        intent.putExtras(createExtras());
        // Because the request code and intent are the same, FLAG_UPDATE_CURRENT makes the second
        // call, for the full-screen intent, reuse this PendingIntent and refresh its extras.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createDeleteIntent() {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(context.getResources().getString(R.string.notification_delete));
        intent.putExtras(createExtras());
        // It shares the click intent's request code, but its different action keeps it a separate
        // PendingIntent; FLAG_CANCEL_CURRENT drops any earlier matching one before creating it.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Bundle createExtras() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("notification", data);
        return bundle;
    }
}
