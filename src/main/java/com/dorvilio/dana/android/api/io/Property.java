/*
 * Lists the settable test parameters, each with a tag that is stored and hashed and a label for
 * display. The update method feeds every parameter that is set into a Guid, in declaration order,
 * so reordering the constants changes the resulting digest. The getProperty method maps a stored
 * tag back to its constant. The getInterval method reads uniform-interval text without throwing.
 */
package com.dorvilio.dana.android.api.io;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.convert.Guid;
import com.dorvilio.dana.common.api.config.test.Interval;

/**
 * The settable parameters of a test; toString gives the tag stored and hashed for each.
 */
@Keep
public enum Property {
    NUMBER_OF_TRIALS("numberOfTrials", "Number of trials"),
    NUMBER_OF_PRACTICES("numberOfPractices", "Number of practices"),
    MAX_STIMULUS_TIME("maxStimulusTime", "Max stimulus time"),
    MAX_STIMULUS_LEARNING_TIME("maxStimulusLearningTime", "Max stimulus learning time"),
    NUMBER_OF_LEARNING_TRIALS("numberOfLearningTrials", "Number of learning trials"),
    INTER_TRIAL_INTERVAL("interTrialInterval", "Inter-trial interval"),
    GNG_PERCENT("gngPercent", "Go/No-Go percent"),
    TEST_TYPE_ID("testTypeId", "Test type id"),
    BATTERY_TYPE_ID("batteryTypeId", "Battery type id"),
    DEMO_MODE("demoMode", "Demo mode"),
    CUSTOM_TEST("customTest", "Custom test");

    private final String tag;
    private final String pretty;

    Property(String tag, String pretty) {
        this.tag = tag;
        this.pretty = pretty;
    }

    public String prettyString() {
        return pretty;
    }

    @Override
    public String toString() {
        return tag;
    }

    /**
     * Hashes each property set in the parameters, in declaration order, as its tag and value.
     */
    public static void update(Guid g, Dana.Parameters parameters) {
        for (Property p : values()) {
            String value = parameters.getValueString(p);
            if (value != null) {
                g.update((p.tag + value).getBytes());
            }
        }
    }

    public static Property getProperty(String tag) {
        for (Property p : values()) {
            // This is a linear match on the tag. It returns null for an unknown tag, and also for
            // a null tag, because equals(null) is false.
            if (p.tag.equals(tag)) return p;
        }
        return null;
    }

    /**
     * Parses the "U[min,max]" form of an Interval; null when the text is not one.
     */
    public static Interval getInterval(String text) {
        // A null value or a missing prefix returns null before the Interval constructor runs. Any
        // RuntimeException that the constructor throws for malformed text also becomes null.
        if (text == null || !text.startsWith("U[")) return null;
        try {
            return new Interval(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
