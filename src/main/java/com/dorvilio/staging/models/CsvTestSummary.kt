/*
 * Bundles a test, its type and its summary with optional configuration and trial lists into one
 * Parcelable record for CSV export.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import kotlinx.android.parcel.Parcelize

/**
 * testRound defaults to "1", and every other optional field defaults to null.
 */
@Parcelize
data class CsvTestSummary(
    val test: Test_,
    val testType: TestType,
    val summary: SummaryCog,
    val configuration: Configuration? = null,
    val trials: List<Parcelable>? = null,
    val surveyTrials: List<Parcelable>? = null,
    val surveyDerivedDescription: String? = null,
    val numberOfCsTrials: Int? = null,
    val testRound: String = "1"
) : Parcelable
