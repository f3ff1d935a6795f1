/*
 * Copies name, version and activity class from a Config.Test and keeps the test itself for later
 * parameter lookups by subclasses and BatteryConfig. An optional practice-trial count goes into
 * the settings map under "NumPracticeTrials". Each instance also carries a random UUID from its
 * base type and the time it was created.
 */
package com.dorvilio.dana.common.api.config;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.common.api.danabase.DANABaseReferenceType;

import java.io.Serializable;
import java.util.HashMap;

public class TestConfig extends DANABaseReferenceType implements Serializable {
    private String name = "";
    private String version = "";
    public Class activityClass = null;
    private String[] tags = null;
    /**
     * getSettings hands out this map itself, so entries callers put there, such as BatteryConfig's
     * flags, stay on the config.
     */
    private HashMap settings = new HashMap();
    private long accumulatedTime = 0;
    private String[] labels = null;
    private int sequence = -1;
    /**
     * When the test was configured, just before it runs.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * Package-private and read directly by BatteryConfig.getParameters.
     */
    Config.Test test;

    private static final String[][] testTable = {
            {"com.dorvilio.dana.android.ui.tests.HIT6SurveyTest", "HIT-6"},
            {"com.dorvilio.dana.android.ui.tests.PHQ8SurveyTest", "PHQ-8"},
            {"com.dorvilio.dana.android.ui.tests.PHQ9SurveyTest", "PHQ-9"},
            {"com.dorvilio.dana.android.ui.tests.DSINOSSurveyTest", "DSI [NO S]"},
    };

    public TestConfig(Config.Test test) {
        this.name = test.getName();
        this.version = test.getVersion();
        this.activityClass = test.getType().getActivity();
        accumulatedTime = 0;
        this.test = test;

        Integer numPractices
                = test.getParameters().getInteger(Property.NUMBER_OF_PRACTICES);
        // getInteger may return null here, and then no practice entry is written at all.
        if (numPractices != null) {
            setPracticeTrials(numPractices.intValue());
        }
    }

    private void setPracticeTrials(int value) {
        settings.put("NumPracticeTrials", value);
    }

    public HashMap getSettings() {
        return settings;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public long getStartTime() {
        return startTime;
    }

    public Config.Test getTest() {
        return test;
    }
}
