/*
 * Adds an inter-trial interval and a maximum stimulus time; the constructor replaces both field
 * defaults with the test's parameters.
 */
package com.dorvilio.dana.common.api.config.test;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.common.api.config.TestConfig;

public class BasicTrialTestConfig extends TestConfig {

    public Interval interTrialInterval = new Interval(500, 1000);
    public int maxStimulusTime = 5000;

    public BasicTrialTestConfig(Config.Test test) {
        super(test);

        interTrialInterval = test.getParameters().getInterval(Property.INTER_TRIAL_INTERVAL);
        // Unboxed into an int, so the parameter must be present.
        maxStimulusTime = test.getParameters().getInteger(Property.MAX_STIMULUS_TIME);
    }

}
