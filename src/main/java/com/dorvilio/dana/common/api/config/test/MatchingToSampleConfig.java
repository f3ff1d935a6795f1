/*
 * Splits the test's trial count into two trial sets, each with three choices and one sample,
 * differing only in sample interval: 1 to 2 for the first, 3 to 4 for the second.
 */
package com.dorvilio.dana.common.api.config.test;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;

import java.io.Serializable;

public class MatchingToSampleConfig extends BasicTrialTestConfig {

    public static class TrialSet implements Serializable {
        public final int trialCount;
        public final int choices;
        public final int sampleCount;
        public final Interval interval;

        TrialSet(int trialCount, int choices, int sampleCount, int sampleStartInterval, int sampleStopInterval) {

            this.trialCount = trialCount;
            this.choices = choices;
            this.sampleCount = sampleCount;
            this.interval = new Interval(sampleStartInterval, sampleStopInterval);
        }
    }

    public long matchingTime = 3000;

    public Interval responseInterval = new Interval(5000, 5000);

    // First Set of Trials
    public TrialSet firstSet;

    // Second set of trials
    public TrialSet secondSet;

    public MatchingToSampleConfig(Config.Test test) {
        super(test);

        int numberOfTrials = test.getParameters().getInteger(Property.NUMBER_OF_TRIALS);

        int firstSetTrialCount;
        int secondSetTrialCount;

        // Twenty trials are fixed at 15 and 5, where the formula below would give 13 and 7.
        if (numberOfTrials == 20) {
            firstSetTrialCount = 15;
            secondSetTrialCount = 5;
        } else {
            // Example: 10 trials give round(6.67) = 7 and 3; 9 give 6 and 3. The second set takes
            // the remainder, so the two sum to the total.
            firstSetTrialCount = Math.round(numberOfTrials * (2f / 3f));
            secondSetTrialCount = numberOfTrials - firstSetTrialCount;
        }

        firstSet = new TrialSet(firstSetTrialCount, 3, 1, 1, 2);
        secondSet = new TrialSet(secondSetTrialCount, 3, 1, 3, 4);
    }
}
