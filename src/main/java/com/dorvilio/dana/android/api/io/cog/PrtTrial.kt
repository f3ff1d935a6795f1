package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.PRT
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.ProceduralReactionTimeTrialReport
import timber.log.Timber

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class PrtTrial : Trial {

    var stimulus: Int = 0

    private constructor(report: ProceduralReactionTimeTrialReport) : super(report) {
        // The report's reactionDelay is stored as the stimulus.
        this.stimulus = report.reactionDelay
    }

    @Suppress("unused")
    constructor()

    /**
     * A null PRT leaves stimulus at 0 and only logs, so a row is still produced.
     */
    constructor(cog: TrialCog?, prt: PRT?) : super(cog) {
        if (prt != null) {
            this.stimulus = prt.stimulus
        } else {
            Timber.d("Result: dbPRTG is null!")
        }
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        // Throws ClassCastException for any report type other than
        // ProceduralReactionTimeTrialReport.
        return PrtTrial(trialReport as ProceduralReactionTimeTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column label is returned instead of the value
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        // Adds one element, either the value or the label, so header and value rows keep the same
        // width.
        return listOf(baseTrial + if (title != null) {
            stimulus.toString()
        } else {
            context.getString(R.string.q6)
        })
    }
}
