/*
 * Summarises a list of trial reports into a TrialTestDetails. It counts response types, splits the
 * reports into correct and non-correct lists, and fills the passed details with counts, rates and
 * TrialTestReport.Statistics for the whole list and for each subset. The same details instance is
 * mutated and returned.
 */
package com.dorvilio.dana.android.api.shared.extensions

import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.TrialTestDetails
import com.dorvilio.dana.common.api.report.test.TrialTestReport

internal fun List<TrialReport>.fillTestDetails(details: TrialTestDetails): TrialTestDetails {
    var correctCount = 0
    var fastCount = 0
    var incorrectCount = 0
    var lapseCount = 0
    var time = 0

    val correctReports = ArrayList<TrialReport>()
    val incorrectReports = ArrayList<TrialReport>()
    // The local incorrectCount is raised for every response except SKIPPED. After the loop it
    // holds the number of non-skipped trials and serves as the denominator for the rates below.
    for (report in this) {
        when (report.response) {
            TrialReport.ResponseType.CORRECT -> {
                correctCount++
                incorrectCount++
            }
            TrialReport.ResponseType.FAST -> {
                fastCount++
                incorrectCount++
            }
            TrialReport.ResponseType.LAPSE -> {
                lapseCount++
                incorrectCount++
            }
            TrialReport.ResponseType.INCORRECT -> incorrectCount++
            TrialReport.ResponseType.SKIPPED -> {
                // Skipped trials are neither correct nor incorrect
            }
        }


        // Skipped reports stay out of both subsets but still feed the overall statistics and the
        // total time.
        if (report.response == TrialReport.ResponseType.CORRECT) {
            correctReports.add(report)
        } else if (report.response != TrialReport.ResponseType.SKIPPED) {
            incorrectReports.add(report)
        }

        time += (report.responseTime + report.interTrialInterval)
    }

    val overall = TrialTestReport.Statistics(this)
    val correct = TrialTestReport.Statistics(correctReports)
    val incorrect = TrialTestReport.Statistics(incorrectReports)

    details.apply {
        this.correctCount = correctCount
        this.fastCount = fastCount
        // The stored incorrect count is the non-skipped total minus the correct count. With 6
        // correct, 2 fast, 1 lapse and 1 incorrect, this gives 10 - 6 = 4, accuracy 0.6,
        // incorrectRate 4 / 10 = 0.4, fastRate 0.2 and lapseRate 0.1.
        this.incorrectCount = incorrectCount - correctCount
        this.lapseCount = lapseCount
        this.accuracy = if (incorrectCount == 0) 0f else correctCount.toFloat() / incorrectCount
        this.incorrectRate =
            if (incorrectCount == 0) 0f else this.incorrectCount.toFloat() / incorrectCount
        this.lapseRate = if (incorrectCount == 0) 0f else lapseCount.toFloat() / incorrectCount
        this.fastRate = if (incorrectCount == 0) 0f else fastCount.toFloat() / incorrectCount
        this.medianResponseTime = overall.median.toFloat()
        // medianResponseTime here is the details field just set, so a 400 ms median gives 150 per
        // minute and a zero median gives 0.
        this.responsesPerMinute = if (medianResponseTime == 0f) 0f else (60000.0 / medianResponseTime).toFloat()
        this.totalTime = time
        this.correctMean = correct.mean.toFloat()
        this.incorrectMean = incorrect.mean.toFloat()
        this.meanResponseTime = overall.mean.toFloat()
        this.correctMedian = correct.median.toFloat()
        this.incorrectMedian = incorrect.median.toFloat()
        this.variance = overall.variance.toFloat()
        this.correctStdDev = correct.stdDev.toFloat()
        this.stdDev = overall.stdDev.toFloat()
        this.incorrectStdDev = incorrect.stdDev.toFloat()
        // accuracy and correctMean are the details fields set above, so accuracy 0.6 with a 500 ms
        // correct mean gives 0.6 / 500 * 60000 = 72.
        this.correctResponsesPerMinute = if (correctMean == 0f) 0f else this.accuracy / correctMean * 60000
    }

    return details
}
