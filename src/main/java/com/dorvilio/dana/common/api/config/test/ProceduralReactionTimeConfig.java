/*
 * Derives a block size and remainder from the test's trial count.
 */
package com.dorvilio.dana.common.api.config.test;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;

public class ProceduralReactionTimeConfig extends BasicTrialTestConfig {
    public int blockSize = 4;
    public int remainder = 0;

    public ProceduralReactionTimeConfig(Config.Test test) {
        super(test);

        int numberOfTrials = test.getParameters().getInteger(Property.NUMBER_OF_TRIALS);
        // Example: 10 trials give 10 / 4 = 2 in integer division, so blockSize 2 and remainder 2.
        blockSize = (int)Math.ceil(numberOfTrials / 4) ;
        remainder = numberOfTrials % 4;
    }
}
