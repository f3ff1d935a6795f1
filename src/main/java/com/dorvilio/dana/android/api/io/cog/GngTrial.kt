package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.GNG
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.GoNoGoTrialReport
import timber.log.Timber

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class GngTrial : Trial {

    var stimulus: Int = 0
    var isFoe: Boolean = false

    private constructor(report: GoNoGoTrialReport) : super(report) {
        // The report's targetWindow is stored as the stimulus.
        this.stimulus = report.targetWindow
        this.isFoe = report.isFoe
    }

    @Suppress("unused")
    constructor()

    /**
     * A null GNG leaves stimulus at 0 and isFoe false, and only logs, so a row is still produced
     * from the TrialCog data.
     */
    constructor(cog: TrialCog?, gng: GNG?) : super(cog) {
        if (gng != null) {
            this.stimulus = gng.window
            // Any non-zero stored flag means a foe.
            this.isFoe = gng.isFoe != 0
        } else {
            Timber.d("Result: dbGNG is null!")
        }
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        // Throws ClassCastException unless the report is a GoNoGoTrialReport.
        return GngTrial(trialReport as GoNoGoTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column labels are returned instead of the values
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        // An absent base row becomes an empty array, so the output then holds just the two columns
        // below.
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        val trial = if (title != null) {
            // isFoe is shown as O0 when true and M0 when false.
            arrayOf(stimulus.toString(), context.getString(if (isFoe) R.string.O0 else R.string.M0))
        } else {
            arrayOf(context.getString(R.string.p6), context.getString(R.string.P0))
        }

        return listOf(baseTrial + trial)
    }
}
