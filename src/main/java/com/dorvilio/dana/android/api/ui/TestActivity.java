/*
 * Holds the intent keys that a battery and its test activities share, plus a typed reader for
 * serialized extras.
 */
package com.dorvilio.dana.android.api.ui;

import android.content.Intent;

import com.dorvilio.dana.android.api.DANAActivity;

import java.io.Serializable;

/**
 * Base of the activities a battery runs: each is started with its config under KEY_CONFIG and
 * returns its report under KEY_RESULTS.
 */
public abstract class TestActivity extends DANAActivity {
    public static final String KEY_CONFIG = "testConfig";
    public static final String KEY_RESULTS = "testResults";
    /**
     * Carries a message from one test to the next through the battery.
     */
    public static final String KEY_MESSAGE = "TestMessage";

    /**
     * Returns the extra under key when it is of the given type, else null.
     */
    public static <T> T extractSerializable(Class<T> type, Intent intent, String key) {
        // A null intent, a missing extra or an extra of another class all give null instead of a
        // ClassCastException.
        Serializable value = intent == null ? null : intent.getSerializableExtra(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
