/*
 * Turns answers stored in a Scorable's flags list into small integer component scores and an
 * overall category. Each method reads answers by fixed position, or by a DanaSurvey constant,
 * casts each to SurveyTrial and takes its score. Some components sum several items through
 * ScoreUtils.sumScores before binning them, and others round or threshold a single item. Binning
 * goes through toComponentScore or ScoreUtils.rangeIndex with fixed threshold arrays. The object
 * holds no mutable state.
 */
package com.dorvilio.dana.android.api.io.utils.scorer

import com.dorvilio.dana.android.api.io.DanaSurvey
import com.dorvilio.dana.android.api.io.Result.SurveyTrial
import com.dorvilio.dana.android.api.io.Scorable
import com.dorvilio.dana.android.api.io.utils.ScoreUtils
import kotlin.math.roundToInt

object PSQIScoreHelper {
    /**
     * Positions in flags whose scores are summed for the disturbance component.
     */
    private val sleepDisturbanceItems = intArrayOf(5, 6, 7, 8, 9, 10, 11, 12, 13)
    private val daytimeDysfunctionItems = intArrayOf(16, 17)

    /**
     * Sums the nine disturbance items, truncates the sum to Int and bins it with toComponentScore;
     * for example, a total of 12 gives 2.
     */
    @JvmStatic
    fun getSleepDisturbanceScore(scorable: Scorable): Int {
        return toComponentScore(
            ScoreUtils.sumScores(
                sleepDisturbanceItems,
                scorable.flags
            ).toInt()
        )
    }

    /**
     * Maps any value below 1, negatives included, to 0, values 1 to 9 to 1, values 10 to 18 to 2,
     * and anything above 18 to 3.
     */
    @JvmStatic
    fun toComponentScore(rawScore: Int): Int {
        var score = 0
        if (rawScore < 1) {
            score = 0
        } else if (rawScore > 9) {
            if (rawScore > 18) {
                score = 3
            } else {
                score = 2
            }
        } else {
            score = 1
        }
        return score
    }

    /**
     * Item 3's score is divided by 60 before comparing; for example, 330 becomes 5.5 (or 5 under
     * integer division), which is under 6 but not under 5, so the result is 2.
     */
    @JvmStatic
    fun getSleepDurationScore(scorable: Scorable): Int {
        val sleepHours = (scorable.flags[3] as SurveyTrial).score / 60
        return when {
            sleepHours < 5 -> 3
            sleepHours < 6 -> 2
            sleepHours < 7 -> 1
            else -> 0
        }
    }

    /**
     * Sums items 16 and 17, rounds the sum and bins it with rangeIndex against the thresholds 0, 2
     * and 4.
     */
    @JvmStatic
    fun getDaytimeDysfunctionScore(scorable: Scorable): Int {
        val daytimeTotal = ScoreUtils.sumScores(
            daytimeDysfunctionItems,
            scorable.flags
        ).roundToInt()
        return ScoreUtils.rangeIndex(daytimeTotal, floatArrayOf(0.0f, 2.0f, 4.0f))
    }

    /**
     * Rounds the overall score and bins it against 15, 25 and 35.
     */
    @JvmStatic
    fun getCategoryFromScore(score: Float): Int {
        return ScoreUtils.rangeIndex(score.roundToInt(), floatArrayOf(15.0f, 25.0f, 35.0f))
    }

    /**
     * Bins the rounded item-1 score against 15, 30 and 60, then adds the rounded score of the item
     * at DanaSurvey.stageCount. A zero sum gives 0, and any other sum is binned against 2, 4 and 6
     * and raised by one, so it scores at least 1.
     */
    @JvmStatic
    fun getSleepLatencyScore(scorable: Scorable): Int {
        val latencyMin = ScoreUtils.rangeIndex(
            (scorable.flags[1] as SurveyTrial).score.roundToInt(),
            floatArrayOf(15f, 30f, 60f)
        )
        val latencyHrs = (scorable.flags[DanaSurvey.stageCount] as SurveyTrial).score
        val minAndHrs = latencyMin + latencyHrs.roundToInt()
        return if (minAndHrs == 0) 0 else ScoreUtils.rangeIndex(
            minAndHrs,
            floatArrayOf(2.0f, 4.0f, 6.0f)
        ) + 1
    }

    /**
     * Returns the rounded score of the item at DanaSurvey.moodItemEnd unbinned.
     */
    @JvmStatic
    fun getSleepMedicationScore(scorable: Scorable): Int {
        return (scorable.flags[DanaSurvey.moodItemEnd] as SurveyTrial).score.roundToInt()
    }

    /**
     * A negative awake-minus-bed difference gets 24 added, so bed 23 and awake 7 give 8. If item 3
     * scores 360, then 360 / 60 = 6, and 100 * (1 - 6 / 8) = 25.
     */
    @JvmStatic
    fun getSleepEfficiency(scorable: Scorable): Float {
        val bedtime = (scorable.flags[0] as SurveyTrial).score
        val awakeTime = (scorable.flags[2] as SurveyTrial).score
        val minutesSlept = (scorable.flags[3] as SurveyTrial).score / 60
        var hoursInBed = awakeTime - bedtime
        if (hoursInBed < 0) {
            hoursInBed += 24f
        }
        return (100 * (1 - minutesSlept / hoursInBed)).toFloat()
    }

    /**
     * Returns the rounded score of the item at DanaSurvey.moodItemCount unbinned.
     */
    @JvmStatic
    fun getSleepQualityScore(scorable: Scorable): Int {
        return (scorable.flags[DanaSurvey.moodItemCount] as SurveyTrial).score.roundToInt()
    }
}
