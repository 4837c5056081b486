/*
 * Keeps LockScreenReceiver registered while the service exists. onCreate adds one registration and
 * onDestroy removes it, then starts the service again. START_STICKY asks the system to recreate
 * the service if its process is killed.
 */
package com.sydetec.miss.weather.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydetec.miss.weather.core.receiver.LockScreenReceiver;

public class LockScreenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LockScreenReceiver.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LockScreenReceiver.unregister(this);
        Intent intent = new Intent(this, LockScreenService.class);
        startService(intent);
    }

}
