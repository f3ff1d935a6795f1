/*
 * Holds one cognitive test's summary statistics as a Room entity that can also be parcelled and
 * serialized. fromSummaryCog and toSummaryCog copy the same thirteen fields positionally between
 * this class and SummaryCog. loadFromResult overwrites the fields in place from a Result.Test's
 * computed statistics and returns the same instance. The formatted getters render chosen fields as
 * US-locale text.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.utils.pct
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Keep
@Entity
@Parcelize
@Serializable
data class RMSummaryCog(
        @PrimaryKey
        @ColumnInfo
        @SerialName("id")
        var idSummaryCog: Int = 0,

        @Required @ColumnInfo var meanRT: Double = 0.0, // mean of all trials
        @Required @ColumnInfo var medRT: Double = 0.0, // median of all trials
        @Required @ColumnInfo var stdevRT: Double = 0.0, // standard deviation of all trials
        @Required @ColumnInfo var meanThru: Double = 0.0, // throughput
        @Required @ColumnInfo var percentCorrect: Double = 0.0,
        @Required @ColumnInfo var percentFast: Double = 0.0,
        @Required @ColumnInfo var percentLapse: Double = 0.0,
        @Required @ColumnInfo var meanRTcorrect: Double = 0.0, // mean of correct trials
        @Required @ColumnInfo var stdevRTcorrect: Double = 0.0, // std dev of correct trials
        @Required @ColumnInfo var surveyScore: Double = 0.0, // taken from the test score when requested
        @ColumnInfo var idTest: Int = 0,
        @ColumnInfo var description: String? = null) : Parcelable {

        companion object {
                internal fun fromSummaryCog(summaryCog: SummaryCog): RMSummaryCog {
                        return RMSummaryCog(
                                summaryCog.idSummaryCog, summaryCog.meanRT, summaryCog.medRT,
                                summaryCog.stdevRT, summaryCog.meanThru,
                                summaryCog.percentCorrect, summaryCog.percentFast,
                                summaryCog.percentLapse, summaryCog.meanRTcorrect,
                                summaryCog.stdevRTcorrect, summaryCog.surveyScore,
                                summaryCog.idTest, summaryCog.description)
                }
        }

        /**
         * Rounds both values to whole numbers in four-wide fields joined by a plus-minus sign,
         * then trims the outer padding; mean 312.6 and std dev 45.2 give "313±  45", with the
         * inner padding kept.
         */
        val formattedRT: String
                get() = String.format(Locale.US, "%4.0f%s%4.0f", meanRTcorrect, '\u00b1', stdevRTcorrect).trim { it <= ' ' }

        val formattedPC: String
                get() = String.format(Locale.US, "%.1f", percentCorrect)

        val formattedCE: String
                get() = String.format(Locale.US, "%.2f", meanThru)

        val formattedSurveyScore: String
                get() = String.format(Locale.US, "%.0f", surveyScore)

        fun loadFromResult(resultTest: Result.Test, updateSurveyScore: Boolean,
                           testType: RMTestType): RMSummaryCog {

                val stat = resultTest.computeStatistic()
                // The !! throws if the statistic bins have no entry for this response type.
                val numCorrect = stat.bin[Result.ResponseType.CORRECT]!!
                // Every trial that is not correct counts as incorrect, so the fast and lapse
                // percentages below are shares of the incorrect trials, not of all trials.
                val numIncorrect = resultTest.numTrials - numCorrect
                val numFast = stat.bin[Result.ResponseType.FAST]!!
                val numLapse = stat.bin[Result.ResponseType.LAPSED]!!

                // Dana.valueOf throws if danaTest names no Dana constant. For TIME tests the means
                // and the median are set to -1.0, but both standard deviations are still copied
                // from the statistic.
                if (Dana.valueOf(testType.danaTest) != Dana.TIME) {
                        meanRT = stat.meanResponseTime
                        medRT = stat.medianResponseTime
                        meanRTcorrect = stat.meanCorrectResponseTime
                } else {
                        meanRT = -1.0
                        medRT = -1.0
                        meanRTcorrect = -1.0
                }
                stdevRT = stat.stdDevResponseTime
                meanThru = resultTest.throughput
                percentCorrect = pct(numCorrect, resultTest.numTrials)
                // Example: 20 trials with 15 correct and 3 fast leave 5 incorrect, so this is
                // pct(3, 5).
                percentFast = pct(numFast, numIncorrect)
                percentLapse = pct(numLapse, numIncorrect)
                stdevRTcorrect = stat.stdDevCorrectResponseTime
                description = resultTest.description

                // If no update is requested, surveyScore keeps whatever value it held before.
                if (updateSurveyScore) {
                        surveyScore = resultTest.score
                }

                // Returns this same mutated object rather than a copy. idSummaryCog and idTest are
                // left unchanged.
                return this
        }

        /**
         * Arguments must stay in the same order as SummaryCog's constructor parameters, because
         * they are matched by position.
         */
        fun toSummaryCog(): SummaryCog {
                return SummaryCog(idSummaryCog, meanRT, medRT, stdevRT, meanThru,
                        percentCorrect, percentFast, percentLapse, meanRTcorrect, stdevRTcorrect,
                        surveyScore, idTest, description)
        }
}
