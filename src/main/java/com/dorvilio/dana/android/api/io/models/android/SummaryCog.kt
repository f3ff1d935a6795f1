/*
 * Holds one test's summary numbers (response times, throughput, correct, fast and lapsed
 * percentages, survey score) in a form that can be serialized and parcelled. loadFromResult fills
 * the fields in place from a test result and returns the same instance. The formatted getters
 * render them as US-locale strings.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.utils.pct
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A simplistic summary of the results from a single test. */
@Keep
@Parcelize
@Serializable
data class SummaryCog(
  @SerialName("id") var idSummaryCog: Int = 0,
  @Required var meanRT: Double = 0.0,
  @Required var medRT: Double = 0.0,
  @Required var stdevRT: Double = 0.0,
  @Required var meanThru: Double = 0.0,
  @Required var percentCorrect: Double = 0.0,
  @Required var percentFast: Double = 0.0,
  @Required var percentLapse: Double = 0.0,

  @Required var meanRTcorrect: Double = 0.0,
  @Required var stdevRTcorrect: Double = 0.0,
  @Required var surveyScore: Double = 0.0,
  var idTest: Int = 0,
  var description: String? = null
) : Parcelable {

  val formattedPC: String
    get() = String.format(Locale.US, "%.1f", percentCorrect)

  val formattedRT: String
    get() {
      // Each value is padded to width 4 with no decimals around the separator, e.g. 350.4 and 42.6
      // give " 350" and "  43", and trim drops the leading padding.
      val str = String.format(Locale.US, "%4.0f%s%4.0f", meanRTcorrect, Char(0xB1), stdevRTcorrect)
      return str.trim { it <= ' ' }
    }

  val formattedSurveyScore: String
    get() = String.format(Locale.US, "%.0f", surveyScore)

  val formattedCE: String
    get() = String.format(Locale.US, "%.2f", meanThru)

  /**
   * Instance method to compute the simplistic summary information from a single test.
   *
   * @param resultTest a single test.
   * @param isSurvey flag for whether the test is a survey so survey-specific information can be
   * extracted.
   * @param testType the corresponding [TestType].
   * @return self.
   */
  fun loadFromResult(resultTest: Result.Test, isSurvey: Boolean, testType: TestType): SummaryCog {
    val testStat = resultTest.computeStatistic()
    // The !! needs computeStatistic to fill the CORRECT, FAST and LAPSED bins, or it throws. The
    // incorrect count is trials minus correct, and it is the denominator for the fast and lapse
    // percentages, so those are shares of wrong responses.
    val tc = testStat.bin[Result.ResponseType.CORRECT]!!.toInt()
    val ti = resultTest.numTrials - tc
    val tf = testStat.bin[Result.ResponseType.FAST]!!.toInt()
    val tl = testStat.bin[Result.ResponseType.LAPSED]!!.toInt()
    // valueOf throws if danaTest names no constant. TIME tests get -1 for the mean, median and
    // correct-mean times, but their standard deviations are still copied.
    when (Dana.valueOf(testType.danaTest)) {
      Dana.TIME -> {
        meanRT = -1.0
        medRT = -1.0
        meanRTcorrect = -1.0
      }
      else -> {
        meanRT = testStat.meanResponseTime
        medRT = testStat.medianResponseTime
        meanRTcorrect = testStat.meanCorrectResponseTime
      }
    }
    stdevRT = testStat.stdDevResponseTime
    meanThru = resultTest.throughput
    percentCorrect = pct(tc, resultTest.numTrials)
    percentFast = pct(tf, ti)
    percentLapse = pct(tl, ti)
    stdevRTcorrect = testStat.stdDevCorrectResponseTime
    description = resultTest.description

    // For non-survey tests surveyScore keeps its earlier value, 0.0 by default.
    if (isSurvey) {
      surveyScore = resultTest.score
    }
    return this
  }
}
