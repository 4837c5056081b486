package com.sydetec.miss.weather.core.alarm;

import android.app.IntentService;
import android.content.Intent;

/**
 * Runs the alarm task named by the intent action.
 */
public class AlarmService extends IntentService {

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AlarmTaskManager.Task.valueOf(intent.getAction()).newTask().execute();
    }
}
