/*
 * Receives incoming push messages and only hands each one to the base service's handler; nothing
 * else is done with the message.
 */
package com.sydetec.miss.weather.core.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MissWeatherMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
