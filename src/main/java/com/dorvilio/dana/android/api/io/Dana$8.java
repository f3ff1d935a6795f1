package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$8 extends Dana.Parameters {
    Dana$8() {
    this.setValue(Property.MAX_STIMULUS_TIME, 1500);
    this.setValue(Property.NUMBER_OF_TRIALS, 30);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(1000, 1750));
    this.setValue(Property.NUMBER_OF_PRACTICES, 5);
    // GNG_PERCENT is set only in this parameter set; 25 of 100 gives about 7 or 8 of the 30
    // trials.
    this.setValue(Property.GNG_PERCENT, 25);
    this.setValue(Property.TEST_TYPE_ID, "ED2DE73C08E15448371B0250DE2BDD2C");
    }
}
