package com.dorvilio.dana.android.api.io;

import java.util.EnumMap;

class Dana$17 extends EnumMap<Dana, Dana.TestScorer> {
    Dana$17(Class keyType) {
    super(keyType);
    // RAPID is the only battery with a scorer here, and it reuses Dana.o like the aggregate
    // scorer.
    this.put(Dana.RAPID, new Dana.TestScorer() {
        public float a(Result result) {
        return Dana.o(result);
        }
    });
    }
}
