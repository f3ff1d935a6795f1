/*
 * Maps a number to a bucket by checking thresholds in order, and totals survey-trial values over
 * chosen trial positions. The sums start at NaN and become 0 only when a trial counts, so NaN
 * tells the caller that nothing contributed.
 */
package com.dorvilio.dana.android.api.io.utils

import com.dorvilio.dana.android.api.io.Result.ResponseType
import com.dorvilio.dana.android.api.io.Result.SurveyTrial

internal object ScoreUtils {
    /**
     * Uses the bucket positions 0 to ranges.size as values. With ranges [2.5, 5.0], n=2 gives 0,
     * n=4 gives 1 and n=7 gives 2.
     */
    fun rangeIndex(n: Int, ranges: FloatArray): Int {
        val indices = IntArray(ranges.size + 1)
        for (i in indices.indices) {
            indices[i] = i
        }
        return valueForRange(
            n,
            ranges,
            indices
        )
    }

    /**
     * The first bound with n <= bound wins. values needs ranges.size + 1 entries, because the last
     * one is returned when n exceeds every bound.
     */
    fun valueForRange(n: Int, ranges: FloatArray, values: IntArray): Int {
        for (i in ranges.indices) {
            if (n <= ranges[i]) {
                return values[i]
            }
        }
        return values[ranges.size]
    }

    @JvmStatic
    fun sumScores(range: IntArray, trials: List<*>): Float {
        var sum = Float.NaN
        for (i in range) {
            val trial = trials[i] as SurveyTrial
            if (trial.responseType === ResponseType.SKIPPED) {
                continue
            }
            val score = trial.score
            // A value that differs from itself is NaN, so unscored trials are skipped, just like
            // skipped ones.
            if (score != score) {
                continue
            }
            if (sum != sum) {
                sum = 0.0f
            }
            sum += score.toFloat()
        }
        return sum
    }

    @JvmStatic
    fun sumAnswersAtLeast(range: IntArray, index: Float, trials: List<*>): Float {
        var sum = Float.NaN
        for (i in range) {
            val trial = trials[i] as SurveyTrial
            if (trial.responseType === ResponseType.SKIPPED) {
                continue
            }
            if (sum != sum) {
                sum = 0.0f
            }
            val answerIndex = trial.answerIndex
            if (answerIndex >= index) {
                sum += answerIndex.toFloat()
            }
        }
        return sum
    }
}
