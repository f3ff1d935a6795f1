/*
 * Builds the flat list of headers, chart rows and dividers that the raw-data screen shows for one
 * test, and publishes it through liveRows. updateView creates a Test from a TestSummary and loads
 * its trials on the IO dispatcher, either from trialCache or from one of two repository calls. It
 * then calls buildRows, which clears rows and fills it in a fixed order: two headers, the
 * statistics block, then the parameter and trial rows. Every add helper appends to the shared rows
 * list, and addAlternatingRow picks each row's shade from the item appended just before it, so the
 * order of calls decides the shading.
 */
package com.dorvilio.staging.rawdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Dana.PEG3
import com.dorvilio.dana.android.api.io.Dana.PSQI
import com.dorvilio.dana.android.api.io.Dana.TestStyle
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.Result.SurveyTrial
import com.dorvilio.dana.android.api.io.Result.Test
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.convert.Html
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.utils.formatNoNegative
import com.dorvilio.dana.android.api.io.utils.formatPct
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.rawdata.model.ChartDivider
import com.dorvilio.staging.rawdata.model.RawDataChartRow
import com.dorvilio.staging.rawdata.model.RawDataHeaderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RawDataViewModel(private val resources: ResourceRepository, private val assessmentRepo: AssessmentRepository): ViewModel() {

    /**
     * Set by updateView before the trials load; buildRows does nothing while it is null.
     */
    private var currentTest: Test? = null
    private val rows = arrayListOf<ViewType>()
    /**
     * After a build, observers receive the rows list itself, not a copy.
     */
    val liveRows = MutableLiveData<ArrayList<ViewType>>(arrayListOf())
    /**
     * Trials keyed by "idTestType-id" (for example "7-42") and kept for the life of this
     * ViewModel, so reopening the same test skips the repository.
     */
    private val trialCache = mutableMapOf<String, List<Trial>>()

    private fun addPlainRow(ss: Array<String>) = rows.add(RawDataChartRow(ss))

    private fun addAlternatingRow(ss: Array<String>) {
        // The first row, and any row following a header/divider or a shaded row, is white (0)
        var nextWhite = true
        if (!rows.isEmpty()) {
            // A non-chart item or a row without a number maps to -1, so only a previous row
            // numbered 0 yields a shaded row (1).
            val lastRowNumber = (rows.last() as? RawDataChartRow)?.rowNumber ?: -1
            nextWhite = lastRowNumber == -1 || lastRowNumber == 1
        }
        rows.add(RawDataChartRow(ss, if (nextWhite) 0 else 1))
        // This divider becomes the last item, so the next alternating row sees -1 and gets 0.
        addDivider()
    }

    private fun addDivider() = rows.add(ChartDivider())

    private fun addHeader(s: String) = rows.add(RawDataHeaderItem(label = s))

    /**
     * Appends the parameter rows, then a trials header and the trial rows. It must run after
     * addStatistics, which ends with the Name/Value heading that these parameter rows sit under.
     */
    private fun addTestDetails(test: Test) {
        for (ss in test.getPrettyParameters(StagingApplication.instance)) {
            addAlternatingRow(ss)
        }

        addHeader(resources.getString(R.string.trials))

        // The types are set before getPrettyTrials runs, so the formatted rows are built after the
        // change. PSQI needs trials 1 and 3 to be SurveyTrial entries; a shorter list or another
        // trial class throws.
        if (test.danaTest === PSQI) {
            (test.trials.get(1) as SurveyTrial).type = SurveyTrial.Type.DURATION
            (test.trials.get(3) as SurveyTrial).type = SurveyTrial.Type.DURATION
        }

        // PEG3 works the same way, with its first three trials marked SCALE.
        if (test.danaTest === PEG3) {
            (test.trials.get(0) as SurveyTrial).type = SurveyTrial.Type.SCALE
            (test.trials.get(1) as SurveyTrial).type = SurveyTrial.Type.SCALE
            (test.trials.get(2) as SurveyTrial).type = SurveyTrial.Type.SCALE
        }

        for ((i, ss) in test.getPrettyTrials(null, StagingApplication.instance).withIndex()) {
            // The first formatted trial row is drawn as a plain row, and the rest go through the
            // alternating path.
            if (i == 0) addPlainRow(ss)
            else addAlternatingRow(ss)
        }
    }

    /**
     * Appends three blocks of statistics, each led by a plain heading row. It finishes with the
     * Test header and the Name/Value heading used by addTestDetails.
     */
    private fun addStatistics(test: Test) {
        val statistic = test.computeStatistic()

        val numCorrect = statistic.bin.get(Result.ResponseType.CORRECT) ?: 0
        // Incorrect counts every trial that is not correct, so lapsed and fast responses fall
        // inside it. With 20 trials, 15 correct, 2 lapsed and 1 fast, numIncorrect is 5 and
        // numIncorrectOnly is 2.
        val numIncorrect = test.numTrials - numCorrect
        val numLapsed = statistic.bin.get(Result.ResponseType.LAPSED) ?: 0
        val numFast = statistic.bin.get(Result.ResponseType.FAST) ?: 0
        val numIncorrectOnly = numIncorrect - (numLapsed + numFast)
        // Surveys show timeInTest divided by 1000, so 12500 gives "12.5" followed by the seconds
        // string. Other tests format the span timeEnd - timeStart.
        val elapsed = if (test.danaTest.getStyle(TestStyle.Survey))
                        "${statistic.timeInTest/1000f}${resources.getString(R.string.seconds)}"
                      else
                        Html.formatElapsed(test.timeEnd - test.timeStart, resources.getStringArray2(R.array.time_values))

        addPlainRow(arrayOf(
            resources.getString(R.string.overall), resources.getString(R.string.total_trials),
            resources.getString(R.string.correct), resources.getString(R.string.incorrect)))
        addAlternatingRow(arrayOf(
            resources.getString(R.string.num_trials), test.numTrials.toString(),
            numCorrect.toString(), numIncorrect.toString()
        ))
        addAlternatingRow(arrayOf(
            resources.getString(R.string.percent_of_trials), "100%",
            formatPct(numCorrect, test.numTrials),
            formatPct(numIncorrect, test.numTrials)
        ))
        addPlainRow(arrayOf(
            resources.getString(R.string.of_correct),
            resources.getString(R.string.incorrect),
            resources.getString(R.string.lapsed),
            resources.getString(R.string.fast)
        ))
        addAlternatingRow(arrayOf(
            resources.getString(R.string.num_trials),
            numIncorrectOnly.toString(),
            numLapsed.toString(),
            numFast.toString()
        ))
        // These percentages are of numIncorrect, not of all trials: in the example above they are
        // 2 of 5, 2 of 5 and 1 of 5.
        addAlternatingRow(arrayOf(
            resources.getString(R.string.percent_of_trials),
            formatPct(numIncorrectOnly, numIncorrect),
            formatPct(numLapsed, numIncorrect),
            formatPct(numFast, numIncorrect)
        ))
        addPlainRow(arrayOf(resources.getString(R.string.time_in_test), elapsed))
        addAlternatingRow(arrayOf(resources.getString(R.string.time_in_trials),
            "${statistic.timeInTest / 1000f}${resources.getString(R.string.seconds)}"))
        addAlternatingRow(arrayOf(resources.getString(R.string.mean_throughput),
            test.throughput.toString()))
        addAlternatingRow(arrayOf(resources.getString(R.string.rpm),
            statistic.responsesPerMinute.toString()))
        addAlternatingRow(arrayOf(resources.getString(R.string.mean_corr_resp_time),
            statistic.meanCorrectResponseTime.toString()))
        addAlternatingRow(arrayOf(resources.getString(R.string.stan_dev_correct),
            formatNoNegative(statistic.stdDevCorrectResponseTime)))
        addHeader(resources.getString(R.string.test))
        addPlainRow(arrayOf(resources.getString(R.string.name), resources.getString(R.string.value)))
    }

    private fun buildRows() {
        if (currentTest == null) return

        rows.clear()

        // Both headers go in before any row, so they appear back to back at the top.
        addHeader(resources.getString(R.string.stats))
        addHeader(resources.getString(R.string.config))
        addStatistics(currentTest!!)
        addTestDetails(currentTest!!)

        // postValue is used because this runs on the IO dispatcher; the value posted is the rows
        // instance itself.
        liveRows.postValue(rows)
    }

    fun updateView(testSummary: TestSummary) {
        // Once a build has posted, liveRows.value is the rows list, so this clear empties rows
        // too. It sets no new value, so observers are not notified.
        liveRows.value?.clear()

        // Trial loading and row building run off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val danaId = testSummary.testType.danaTest
            val danaTest = Dana.valueOf(danaId)

            currentTest = Test(testSummary.test, testSummary.testType.danaTest, testSummary.summary)

            val key = "${testSummary.test.idTestType}-${testSummary.test.id}"

            if (trialCache.containsKey(key)) {
                currentTest?.addTrials(trialCache[key])
            } else if (testSummary.testType.isPsych != 1) {
                val testId = testSummary.test.id
                val trials = assessmentRepo.loadSummaries(testId, danaTest)
                currentTest?.addTrials(trials)
                trialCache[key] = trials
            } else {
                val trials = assessmentRepo.getSubjectSummaries(testSummary.test.id, danaTest)
                currentTest?.addTrials(trials)
                trialCache[key] = trials
            }

            buildRows()
        }
    }

}
