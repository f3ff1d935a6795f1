package com.dorvilio.dana.android.api.io;

class Dana$16 implements Result.Scorer {
    Dana$16() {
    }

    /**
     * This always sets the score from Dana.o and returns true.
     */
    public boolean N(Result result) {
    result.score = Dana.o(result);
    return true;
    }

    public String getName() {
    return "rapidAggregateScorer";
    }
}
