/*
 * Extends the base trial with timing arrays for a time-checker test and turns them into table
 * rows. A prototype made with the no-argument constructor builds real instances through
 * getInstance, which passes the report to the private constructor to copy its intervals,
 * checkpoints, elapsed time and total time. getPrettyTrial takes the base class's single row and
 * appends this class's columns to it: a header row when number is null, otherwise a row of values.
 */
package com.dorvilio.dana.android.api.io.cog

import android.content.Context

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.TimeCheckerTrialReport

@Keep
class TimeCheckerTrial : Trial {

    /**
     * Filled from the report's intervals.
     */
    var preDrawTime = longArrayOf()
    /**
     * Filled from the report's checkpoints; these are the values appended after number, response
     * time and ITI in a data row.
     */
    var postDrawTime = longArrayOf()
    /* index 0 is the elapsed time and index 1 is the total time */
    var syncTime = longArrayOf(0, 0)

    /**
     * Private, so the only way to build one from a report is getInstance.
     */
    private constructor(report: TimeCheckerTrialReport) : super(report) {
        preDrawTime = report.intervals
        postDrawTime = report.checkpoints
        syncTime = longArrayOf(report.elapsedTime, report.totalTime)
    }

    constructor() : super()

    /**
     * The cast throws ClassCastException if a report of another type is passed.
     */
    override fun getInstance(trialReport: TrialReport): Trial {
        return TimeCheckerTrial(trialReport as TimeCheckerTrialReport)
    }

    /**
     * Turns each long into its decimal string and appends the strings after infront, so infront
     * ["3","450","1000"] with lst [12,15] gives ["3","450","1000","12","15"].
     */
    private fun rowAddTimes(infront: Array<String>, lst: LongArray): Array<String> {
        val strings = ArrayList<String>(lst.size)
        for (item in lst) {
            strings.add(item.toString())
        }
        return infront.plus(strings.toTypedArray())
    }

    override fun getPrettyTrial(
        number: Int?,
        digest: Result.StringDigest?,
        context: Context
    ): List<Array<String>> {
        // The base method returns one row, so this takes its four columns; the empty-array
        // fallback is used only if that list is empty.
        var header = super.getPrettyTrial(number, digest, context).firstOrNull() ?: arrayOf()

        val thisTimes = if (number != null) {
            val infront =
                arrayOf(number.toString(), responseTime.toString(), interTrialInterval.toString())
            rowAddTimes(infront, postDrawTime)
        } else {
            // The header names eleven columns: trial number, rt, iti and eight labels pd0 through
            // pd7, one for each postDrawTime value a data row can append.
            arrayOf(
                context.getString(R.string.trial_number),
                context.getString(R.string.rt),
                context.getString(R.string.iti),
                context.getString(R.string.pd0),
                context.getString(R.string.pd1),
                context.getString(R.string.pd2),
                context.getString(R.string.pd3),
                context.getString(R.string.pd4),
                context.getString(R.string.pd5),
                context.getString(R.string.pd6),
                context.getString(R.string.pd7)
            )

        }

        // Array plus builds a new array, so header is reassigned rather than changed in place.
        header += thisTimes // add trial data
        return listOf(header) // return trial data
    }
}
