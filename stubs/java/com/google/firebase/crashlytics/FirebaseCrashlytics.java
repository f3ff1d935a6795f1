/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which cannot start
 * without the app's Firebase project config (a FirebaseApp) and reports to Google's servers: keeps
 * the user id and custom keys and writes each recorded exception with them to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception, user " + userId + ", keys " + keys, throwable);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    /**
     * Only the boolean overload; the library also takes String, int, long, float and double
     * values.
     */
    public synchronized void setCustomKey(String key, boolean value) {
        keys.put(key, Boolean.toString(value));
    }
}
