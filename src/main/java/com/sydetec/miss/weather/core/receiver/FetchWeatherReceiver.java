/*
 * Starts FetchWeatherService on every broadcast it receives. FetchWeatherService points its hourly
 * alarm at this receiver, so each alarm runs a fetch, and that fetch arms the next alarm.
 */
package com.sydetec.miss.weather.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydetec.miss.weather.core.service.FetchWeatherService;

public class FetchWeatherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent fetchService = new Intent(context, FetchWeatherService.class);
        context.startService(fetchService);
    }

}
