/*
 * Stores the query string of one memory search trial and whether it was found.
 */
package com.dorvilio.dana.common.api.report.test.trial;

import com.dorvilio.dana.common.api.report.TrialReport;

/**
 * One memory search trial: the letter asked about and whether it was in the set.
 */
public class MemorySearchTrialReport extends TrialReport {
    public boolean found;
    public String query;
}
