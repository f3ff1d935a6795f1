package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$7 extends Dana.Parameters {
    Dana$7() {
    // There are 32 scored trials after 10 practices, with a gap of 500 to 1000 ms.
    this.setValue(Property.MAX_STIMULUS_TIME, 2000);
    this.setValue(Property.NUMBER_OF_TRIALS, 32);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(500, 1000));
    this.setValue(Property.NUMBER_OF_PRACTICES, 10);
    this.setValue(Property.TEST_TYPE_ID, "3487656966965F93D01AA295F2127BF5");
    }
}
