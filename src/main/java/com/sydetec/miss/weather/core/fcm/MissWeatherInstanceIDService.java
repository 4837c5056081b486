/*
 * When the messaging token is refreshed, reads the new token, passes it to
 * sendRegistrationToServer and then subscribes to each topic in TOPICS. subscribeToTopics is
 * static, so it can also be called on its own, outside a token refresh.
 */
package com.sydetec.miss.weather.core.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MissWeatherInstanceIDService extends FirebaseInstanceIdService {
    private static final String[] TOPICS = {};

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        sendRegistrationToServer(refreshedToken);
        subscribeToTopics();
    }

    private void sendRegistrationToServer(String token) {

    }

    public static void subscribeToTopics() {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }
}
