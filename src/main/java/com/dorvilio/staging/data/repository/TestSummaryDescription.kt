/*
 * Groups one test with its test type, its summary record, its battery's end time and an optional
 * description.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_

data class TestSummaryDescription(
	val test: Test_,
	val testType: TestType,
	val summary: SummaryCog,
	val batteryEndDate: Long,
	val description: String?
)
