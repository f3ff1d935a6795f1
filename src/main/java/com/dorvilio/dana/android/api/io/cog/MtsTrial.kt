/*
 * Holds one matching-to-sample trial result and shows it as a single combined display cell. Built
 * from a MatchingToSampleTrialReport through getInstance, it fills all nine fields. That includes
 * Grid copies of the sample and foil grids, and a start time turned into Unix milliseconds. Built
 * from a stored MTS record, it sets only selectedPosition, symbolPosition, stimulusAbsenceTime and
 * isMalType, and the other fields keep their defaults. getPrettyTrial appends one cell to the
 * parent's first row.
 */
package com.dorvilio.dana.android.api.io.cog

import android.content.Context
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.MTS
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.utils.UnixTime
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.trial.MatchingToSampleTrialReport
import java.io.Serializable

/**
 * Encodes the result of a trial in a cognitive battery of tests
 */
@Keep
class MtsTrial : Trial {

    var foilPositions: IntArray = intArrayOf()
    var foils: Array<Grid> = arrayOf()
    /**
     * Null only after the no-arg constructor, because both other constructors set it.
     */
    var selectedPosition: Int? = null
    var symbolPosition: Int? = null
    var stimulusAbsenceTime: Long? = null
    var isMalType: Boolean? = null
    var sample: Grid? = null
    var maxFoilChanges: Int = 0
    var secondDrawTime: Long = 0L

    private constructor(report: MatchingToSampleTrialReport): super(report) {
        this.foilPositions = report.sampleIndices
        // Each report grid is wrapped in a Grid, and the order of sampleGrids is kept.
        this.foils = report.sampleGrids.map { Grid(it) }.toTypedArray()
        this.sample = Grid(report.startGrid)
        this.selectedPosition = report.matchCount
        this.maxFoilChanges = report.moveCount
        this.symbolPosition = report.attempts
        // Copied from elapsedNanos with no unit change, while the MTS path widens
        // stimulusAbsenceTime to Long.
        this.stimulusAbsenceTime = report.elapsedNanos
        this.isMalType = report.solved
        // UnixTime turns the report's startTime into Unix milliseconds, and the MTS path leaves
        // this at 0.
        this.secondDrawTime = UnixTime.getInstance().toUnixMillis(report.startTime)
    }

    @Suppress("unused")
    constructor()

    constructor(cog: TrialCog?, mts: MTS) : super(cog) {
        this.selectedPosition = mts.selectedPosition
        this.symbolPosition = mts.symbolPosition
        this.stimulusAbsenceTime = mts.stimulusAbsenceTime.toLong()
        this.isMalType = mts.isMalType != 0
    }

    override fun getInstance(trialReport: TrialReport): Trial {
        return MtsTrial(trialReport as MatchingToSampleTrialReport)
    }

    /**
     * Marshals this result into a string array for displaying.
     * @param title If null, the column labels are returned instead of the values
     */
    override fun getPrettyTrial(title: Int?, ignored: Result.StringDigest?, context: Context): List<Array<String>> {
        // mts trial needs a different parsing from other cog test as it uses different values
        val baseTrial = super.getPrettyTrial(title, ignored, context).firstOrNull() ?: arrayOf()

        val trial = if (title != null) {
            val assumed = context.getString(
                when (symbolPosition) {
                    // Only exactly 0 picks K1, and any other value picks Y5, including null.
                    0 -> R.string.K1
                    else -> R.string.Y5
                }
            )

            // -1 gets its own string w2, while 0 and all other values reuse the two strings above.
            val selected = when (selectedPosition) {
                -1 -> context.getString(R.string.w2)
                0 -> context.getString(R.string.K1)
                else -> context.getString(R.string.Y5)
            }

            // Both parts share one cell joined by a comma and space, so this class adds one
            // column, not two.
            arrayOf("$assumed, $selected")
        } else {
            // The header cell joins its two labels with a comma and a line break, to match the
            // single value cell.
            arrayOf("${context.getString(R.string.v6)},\n${context.getString(R.string.b6)}")
        }

        return listOf(baseTrial + trial)
    }

    /**
     * Serializable holder for a report grid's values and its index, which getSize returns as the
     * size.
     */
    class Grid(reportGrid: MatchingToSampleTrialReport.Grid) :
        Serializable {

        private val gridValues: IntArray = reportGrid.gridValues
        private val size: Int = reportGrid.index

        fun getSize(): Int {
            return size
        }
    }
}
