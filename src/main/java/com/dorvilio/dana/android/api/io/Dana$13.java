package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$13 extends Dana.Parameters {
    Dana$13() {
    this.setValue(Property.MAX_STIMULUS_TIME, 5000);
    this.setValue(Property.NUMBER_OF_TRIALS, 41);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(100, 100));
    this.setValue(Property.NUMBER_OF_PRACTICES, 0);
    // This is the only parameter set with an empty test type id; it has 41 trials 100 ms apart.
    this.setValue(Property.TEST_TYPE_ID, "");
    }
}
