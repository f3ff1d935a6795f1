package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$9 extends Dana.Parameters {
    Dana$9() {
    this.setValue(Property.MAX_STIMULUS_TIME, 4000);
    // There is a learning phase of 72 trials, twice the 36 test trials, and each phase has its own
    // 4000 ms stimulus limit.
    this.setValue(Property.MAX_STIMULUS_LEARNING_TIME, 4000);
    this.setValue(Property.NUMBER_OF_TRIALS, 36);
    this.setValue(Property.NUMBER_OF_LEARNING_TRIALS, 72);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 900));
    this.setValue(Property.NUMBER_OF_PRACTICES, 4);
    this.setValue(Property.TEST_TYPE_ID, "2328432D1F695CE124FA42277D679489");
    }
}
