/*
 * Handles the click and delete broadcasts that BaseNotification attaches, telling them apart by
 * comparing the intent action with the same string resources. A click is logged and opens
 * CityWeatherActivity, a delete is only logged, and any other action is ignored.
 */
package com.sydetec.miss.weather.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), context.getResources().getString(R.string.notification_click))) {
            MissWeatherStatics.onActionEvent("notification", "click", null);

            Intent openApp = new Intent(context, CityWeatherActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
            // context rather than from an activity.
            openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openApp);
        } else if (TextUtils.equals(intent.getAction(), context.getResources().getString(R.string.notification_delete))) {
            MissWeatherStatics.onActionEvent("notification", "delete", null);
        }
    }
}
