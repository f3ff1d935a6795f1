/*
 * Carries the summary figures for one trial test next to the report they came from. Every figure
 * is a public field that the code filling it writes directly.
 */
package com.dorvilio.dana.common.api.report.test;

/**
 * Counts, rates and response-time figures of a trial test's trials.
 */
public class TrialTestDetails {
    /**
     * Fixed at construction. The counts and figures below stay zero until they are set.
     */
    public final TrialTestReport report;

    public int correctCount;
    public int fastCount;
    public int incorrectCount;
    public int lapseCount;
    public int totalTime;
    public float accuracy;
    public float incorrectRate;
    public float lapseRate;
    public float fastRate;
    public float meanResponseTime;
    public float medianResponseTime;
    public float responsesPerMinute;
    public float variance;
    public float stdDev;
    public float correctMean;
    public float correctMedian;
    public float correctStdDev;
    public float correctResponsesPerMinute;
    public float incorrectMean;
    public float incorrectMedian;
    public float incorrectStdDev;

    public TrialTestDetails(TrialTestReport report) {
        this.report = report;
    }
}
