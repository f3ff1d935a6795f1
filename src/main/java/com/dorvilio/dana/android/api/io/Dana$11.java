package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$11 extends Dana.Parameters {
    Dana$11() {
    // The interval varies between 750 and 1350 ms, with 3 practice trials before the 20 scored
    // ones.
    this.setValue(Property.MAX_STIMULUS_TIME, 4000);
    this.setValue(Property.NUMBER_OF_TRIALS, 20);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(750, 1350));
    this.setValue(Property.NUMBER_OF_PRACTICES, 3);
    this.setValue(Property.TEST_TYPE_ID, "0708F7DEC6B157883E550B3B81416116");
    }
}
