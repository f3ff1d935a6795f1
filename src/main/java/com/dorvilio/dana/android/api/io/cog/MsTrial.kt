package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.MS
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.MemorySearchTrialReport

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class MsTrial : Trial {

    var isInSet: Boolean = false
    var letter: String? = null

    private constructor(report: MemorySearchTrialReport) : super(report) {
        // found and query from the report become isInSet and letter.
        this.isInSet = report.found
        this.letter = report.query
    }

    @Suppress("unused")
    constructor()

    constructor(cog: TrialCog?, ms: MS) : super(cog) {
        // The stored flag is an Int; any non-zero value means the letter was in the set.
        this.isInSet = ms.isInSet != 0
        this.letter = ms.letter
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        // Throws ClassCastException for any report type other than MemorySearchTrialReport.
        return MsTrial(trialReport as MemorySearchTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column labels are returned instead of the values
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        val trial = if (title != null) {
            // A null letter becomes an empty cell, so the row length stays equal to the label row.
            arrayOf(if (isInSet) { context.getString(R.string.O0) } else { context.getString(R.string.M0) }, letter ?: "")
        } else {
            arrayOf(context.getString(R.string.F1), context.getString(R.string.L1))
        }

        return listOf(baseTrial + trial)
    }
}
