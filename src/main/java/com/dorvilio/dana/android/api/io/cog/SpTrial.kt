/*
 * Holds one spatial-processing trial as two int arrays and two flags, and shows the flags as a
 * display row. getInstance casts a TrialReport to SpatialProcessingTrialReport and calls the
 * private constructor, which copies positions, offsets, rotated and mirrored. The stored-record
 * constructor sets only the two flags from SP's integer fields, so both arrays stay empty on that
 * path. getPrettyTrial appends two cells to the parent's first row and does not show the arrays.
 */
package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.SP
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.SpatialProcessingTrialReport

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class SpTrial : Trial {

    var baseGraph: IntArray = intArrayOf()
    var testGraph: IntArray = intArrayOf()

    var isSameGraph: Boolean = false
    var isClockwise: Boolean = false

    @Suppress("unused")
    constructor()

    private constructor(report: SpatialProcessingTrialReport) : super(report) {
        this.baseGraph = report.positions
        this.testGraph = report.offsets
        // rotated is stored in isSameGraph and mirrored in isClockwise, and the display reads them
        // under these names.
        this.isSameGraph = report.rotated
        this.isClockwise = report.mirrored
    }

    constructor(cog: TrialCog?, sp: SP) : super(cog) {
        // Any non-zero stored integer counts as true.
        this.isSameGraph = sp.isSame != 0
        this.isClockwise = sp.isClockWise != 0
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        return SpTrial(trialReport as SpatialProcessingTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column labels are returned instead of the values
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        // An empty parent result leaves only the two cells below.
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        val trial = if (title != null) {
            // Both flags use the same pair of strings, O0 for true and M0 for false.
            arrayOf(
                context.getString(if (isSameGraph) {
                    R.string.O0
                } else {
                    R.string.M0
                }),
                context.getString(if (isClockwise) {
                    R.string.O0
                } else {
                    R.string.M0
                })
            )
        } else {
            // The labels follow the same order as the value cells: isSameGraph first, then
            // isClockwise.
            arrayOf(context.getString(R.string.H1), context.getString(R.string.R0))
        }

        return listOf(baseTrial + trial)
    }
}
