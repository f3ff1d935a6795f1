/*
 * label and testNumber are read from the summary once, at construction, and not on each access.
 * testNumber may be null.
 */
package com.dorvilio.staging.graph.model

import com.dorvilio.staging.models.TestSummary

/**
 * One test selected for graphing: its label and test number key the battery-over-time lookup.
 */
class GraphItem(val testSummary: TestSummary) {
    val label: String = testSummary.testType.testName
    val testNumber: Int? = testSummary.test.testNumber
}
