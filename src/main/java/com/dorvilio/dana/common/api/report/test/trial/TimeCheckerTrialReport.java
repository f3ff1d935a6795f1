/*
 * Stores one timing check in public fields, with two fixed-size arrays that start zeroed.
 */
package com.dorvilio.dana.common.api.report.test.trial;

import com.dorvilio.dana.common.api.report.TrialReport;

/**
 * One timing check: its first and last event times, the intervals and the frame timestamps.
 */
public class TimeCheckerTrialReport extends TrialReport {
    public long elapsedTime;
    public long totalTime;
    /**
     * Fixed sizes: three intervals and eight checkpoints, all zero until written.
     */
    public long[] intervals = new long[3];
    public long[] checkpoints = new long[8];
}
