package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.common.api.config.test.Interval;

class Dana$6 extends Dana.Parameters {
    Dana$6() {
    // This is the shortest stimulus limit, 900 ms, with the widest gap between trials, 600 to 3000
    // ms.
    this.setValue(Property.MAX_STIMULUS_TIME, 900);
    this.setValue(Property.NUMBER_OF_TRIALS, 40);
    this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(600, 3000));
    this.setValue(Property.NUMBER_OF_PRACTICES, 5);
    this.setValue(Property.TEST_TYPE_ID, "A6A35ADBE37954A6D6EA63761310B199");
    }
}
