package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$10 extends Dana.Parameters {
    Dana$10() {
    // A single 900 ms interval means there is no spread between trials.
    this.setValue(Property.MAX_STIMULUS_TIME, 2000);
    this.setValue(Property.NUMBER_OF_TRIALS, 30);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 900));
    this.setValue(Property.NUMBER_OF_PRACTICES, 0);
    this.setValue(Property.TEST_TYPE_ID, "2EC447C2B7145BC8C5EB3B8B982CA9CF");
    }
}
