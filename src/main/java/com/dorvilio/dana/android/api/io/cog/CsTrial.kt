/*
 * Holds the result of one trial as three values and turns them into a display row. getInstance
 * casts a TrialReport to CodeSubTrialReport and passes it to the private constructor. A second
 * constructor builds the trial from a stored CS record and its TrialCog. getPrettyTrial then
 * appends this class's three cells to the first row built by the parent Trial.
 */
package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.CS
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.CodeSubTrialReport

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class CsTrial : Trial {

    /**
     * The report path fills this from correctCount, number from totalCount and isMatch from
     * completed.
     */
    var symbol: Int = 0
    var number: Int = 0
    var isMatch: Boolean = false

    private constructor(report: CodeSubTrialReport) : super(report) {
        this.symbol = report.correctCount
        this.number = report.totalCount
        this.isMatch = report.completed
    }

    @Suppress("unused")
    constructor()

    constructor(cog: TrialCog?, cs: CS) : super(cog) {
        this.symbol = cs.symbol
        this.number = cs.number
        // The stored flag is an integer, so any non-zero value becomes true and only 0 becomes
        // false.
        this.isMatch = cs.isMatch != 0
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        // The cast throws ClassCastException if the report is any other TrialReport subtype.
        return CsTrial(trialReport as CodeSubTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column labels are returned instead of the values
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        // If the parent returns no rows, the base part is empty and the row holds only this
        // class's cells.
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        val trial = if (title != null) {
            arrayOf(symbol.toString(), number.toString(), context.getString(if (isMatch) R.string.O0 else R.string.M0))
        } else {
            arrayOf(context.getString(R.string.t6), context.getString(R.string.x2), context.getString(R.string.G1))
        }

        return listOf(baseTrial + trial)
    }
}
