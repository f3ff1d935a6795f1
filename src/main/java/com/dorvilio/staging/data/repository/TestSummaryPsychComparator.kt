package com.dorvilio.staging.data.repository

import com.dorvilio.staging.models.TestSummary

/**
 * Orders TestSummary values by testType.isPsych, so non-psych summaries (false) come before psych
 * ones (true).
 */
class TestSummaryPsychComparator : Comparator<TestSummary> {

    override fun compare(a: TestSummary?, b: TestSummary?): Int {
        return compareValues(a!!.testType.isPsych, b!!.testType.isPsych)
    }
}
