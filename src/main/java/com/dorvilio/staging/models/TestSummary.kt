/*
 * Parcelable bundle of a test, its type and cognitive summary, plus an optional survey
 * description. The four var fields (trend, delta, previous date and previous survey score) can be
 * set after construction.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TestSummary(
    val test: Test_,
    val testType: TestType,
    val summary: SummaryCog,
    val surveyDescription: String? = null,
    var scoreTrend: Int = 0,
    var scoreDelta: String? = null,
    var previousDate: String? = null,
    var previousSurveyScore: String? = null
) : Parcelable
