// Stand-in for Firebase Cloud Messaging: topic subscriptions (no server, so nothing is sent).
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public void subscribeToTopic(String topic) {
    }
}
