/*
 * Adds to the shared trial fields whether the trial finished and how many answers were right out
 * of the total count.
 */
package com.dorvilio.dana.common.api.report.test.trial;

import com.dorvilio.dana.common.api.report.TrialReport;

/**
 * One code substitution trial.
 */
public class CodeSubTrialReport extends TrialReport {
    public boolean completed;
    public int totalCount;
    public int correctCount;
}
