/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which cannot start
 * without the app's Firebase project config (a FirebaseApp) and Google Play services: no push service
 * is reachable here, so topic subscriptions and the token fail as they do on a device without one
 * (play-services-tasks' Task).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * This and getToken always fail here, where Firebase reaches its push service.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
