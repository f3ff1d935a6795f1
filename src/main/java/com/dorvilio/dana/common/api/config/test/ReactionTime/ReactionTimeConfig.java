/*
 * Reads the trial count and an optional go/no-go percentage from the test parameters; without the
 * percentage, goNoGoPercent stays 50.
 */
package com.dorvilio.dana.common.api.config.test.ReactionTime;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.common.api.config.test.BasicTrialTestConfig;

import java.io.Serializable;

public class ReactionTimeConfig extends BasicTrialTestConfig implements Serializable {
    private double threshold = .5;

    public int numberOfTrials = 8;
    public int goNoGoPercent = 50;

    public ReactionTimeConfig(Config.Test test) {
        super(test);
        // Unlike the percentage, this value is unboxed without a null check, so it must be
        // present.
        numberOfTrials
                = test.getParameters().getInteger(Property.NUMBER_OF_TRIALS);

        Integer percent = test.getParameters().getInteger(Property.GNG_PERCENT);
        if (percent != null) goNoGoPercent = percent.intValue();
    }
}
