package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$12 extends Dana.Parameters {
    Dana$12() {
    // 10 practices come before 20 trials, with a 900 to 1750 ms gap between trials.
    this.setValue(Property.MAX_STIMULUS_TIME, 5000);
    this.setValue(Property.NUMBER_OF_TRIALS, 20);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 1750));
    this.setValue(Property.NUMBER_OF_PRACTICES, 10);
    this.setValue(Property.TEST_TYPE_ID, "2141D9CCF6AA576E8788C4F7D41092A2");
    }
}
