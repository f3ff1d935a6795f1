/*
 * Formats cognitive summary values as text for PDF table rows. It uses Locale.US so decimals
 * always print with a dot.
 */
package com.dorvilio.staging.extension

import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.utils.formatInteger
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The row is test name, throughput to two decimals, reaction time, and percent correct to one
 * decimal. For example, meanThru 1.236 gives "1.24".
 */
fun SummaryCog.toSummaryRow(type:TestType) = arrayOf(
                                            type.danaTest,
        String.format(Locale.US,"%.2f", this.meanThru),
        this.formatRtSummary(),
        String.format(Locale.US,"%.1f", this.percentCorrect)
)

/**
 * Rounds both values before formatting, so a mean of 512.6 and a deviation of 80.4 become 513 and
 * 80.
 */
fun SummaryCog.formatRtSummary() = "${formatInteger(this.meanRTcorrect.roundToInt())} ±${formatInteger(this.stdevRTcorrect.roundToInt())}"

fun SummaryCog.formatSurveyScore() : String  = String.format(Locale.US,"%.0f", this.surveyScore)
