/*
 * Builds a PDF report in the background from export data passed in an intent, writes it under the
 * app's external "exports" directory and posts a notification for the file. The companion's start
 * puts the export data and an optional battery into intent extras, and onHandleIntent reads them
 * back. onHandleIntent replaces each summary's test type with its display name and, only when a
 * battery came along, fills trend and previous-result fields from it before generatePdf runs.
 * pdfExportData is lateinit and is assigned in onHandleIntent before either helper reads it.
 */
package com.dorvilio.staging.utils.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.data.model.NetworkModels.NetworkTest
import com.dorvilio.staging.exports.PdfCreator
import com.dorvilio.staging.models.PdfExportData
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.utils.DateUtils
import com.dorvilio.staging.utils.ExportUtils
import com.dorvilio.staging.utils.NotificationManager
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PdfExportService : IntentService("com.dorvilio.staging.utils.service.PdfExportServicefull") {

    /**
     * Assigned once per intent in onHandleIntent; reading it before that throws.
     */
    private lateinit var pdfExportData: PdfExportData
    private lateinit var pdfOutPutFile: File

    private fun findMatchingTest(
        testSummary: TestSummary,
        battery: NetworkBattery?
    ): NetworkTest? {
        // A test matches when its type id equals the summary's test type id and its test number
        // equals the summary's; a null battery or test list gives null.
        return battery?.tests?.firstOrNull { test ->
            val isbyTypeId = test.testType!!.testTypeId == testSummary.test.idTestType
            if (!isbyTypeId) return@firstOrNull false
            DateUtils.parseIsoToMillis(test.testEndDate!!)
            val isoamIndex = test.testNumber == testSummary.test.testNumber
            isoamIndex
        }
    }

    /**
     * Sets a percent change of mean throughput against the matched test's previous run, or "N/A"
     * with trend 0 when there is no previous run.
     */
    private fun setThroughputDifference(testSummary: TestSummary, test: NetworkTest?) {
        val previous = test?.previous
        if (previous == null) {
            testSummary.scoreTrend = 0
            testSummary.scoreDelta = "N/A"
            return
        }

        val current = testSummary.summary.meanThru
        // A previous mean of zero takes the "N/A" path, so the division below never divides by
        // zero.
        val prevThru = previous.meanThru.takeIf { it != 0f } ?: run {
            testSummary.scoreTrend = 0
            testSummary.scoreDelta = "N/A"
            return
        }

        // For example, current 120 and previous 100 give delta 0.2, so scoreDelta is "20" and
        // scoreTrend is 1.
        val delta = (current - prevThru) / prevThru.toDouble()
        testSummary.scoreDelta = String.format("%.0f", delta * 100)
        testSummary.scoreTrend = if (delta > 0) 1 else if (delta == 0.0) 0 else -1
    }

    private fun applyBatterySummary(battery: NetworkBattery?) {
        if (battery == null) return

        // The battery-level fields stay unchanged when bvSummary is null.
        battery.bvSummary?.let { summary ->
            pdfExportData.baselineChange = summary.baselineDeltaPercent
            pdfExportData.cogScoreChangeSinceLast = summary.previousDeltaPercent
            pdfExportData.bvCogScore = summary.score
            pdfExportData.baselineScoreTrend = summary.baselineDeltaPercent?.toInt() ?: 0
            pdfExportData.cogScoreTrend = summary.previousDeltaPercent?.toInt() ?: 0
            summary.previousDate?.let {
                pdfExportData.cogScorePreviousDate = DateUtils.formatDate(Date(it.toLong()))
            }
            summary.baselineDate?.let {
                pdfExportData.baselinePreviousDate = DateUtils.formatDate(Date(it.toLong()))
            }
        }

        // Runs for every summary even without a match; a missing previous run then gives "N/A" for
        // both the delta and the survey score.
        pdfExportData.testSummaries.forEach { testSummary ->
            val matchingTest = findMatchingTest(testSummary, battery)
            setThroughputDifference(testSummary, matchingTest)
            testSummary.previousDate = DateUtils.formatIsoDate(matchingTest?.previous?.testDate)
            testSummary.previousSurveyScore = matchingTest?.previous?.surveyScore?.let {
                String.format(Locale.US, "%.0f", matchingTest?.previous?.surveyScore)
            } ?: "N/A"
        }
    }

    private fun generatePdf() {
        val dir = getExternalFilesDir("exports")

        val fileName = ExportUtils.buildPdfFileName(
            pdfExportData = pdfExportData,
            instance = Calendar.getInstance()
        )
        pdfOutPutFile = File(dir, fileName)

        // The writer opens the output file, so a failure here ends up in the IOException catch in
        // onHandleIntent.
        val pdfWriter = PdfWriter(pdfOutPutFile)
        val pdfDoc = PdfDocument(pdfWriter)
        val document = Document(pdfDoc, PageSize.A4)

        PdfCreator.writeReport(document, pdfExportData, pdfDoc, this)

        // The battery's _id is used as the notification id.
        NotificationManager.showPdfExportNotification(
            context = this,
            notificationId = pdfExportData.battery._id,
            file = pdfOutPutFile
        )
    }

    override fun onHandleIntent(intent: Intent?) {
        val extraData: PdfExportData? =
            intent?.getParcelableExtra("com.dorvilio.staging.demo.debug.extra.PdfExportData")

        // Missing export data fails the intent with an exception instead of skipping it.
        if (extraData == null) {
            throw Exception("Must pass in PDF Export Data")
        }

        val battery = intent!!.getParcelableExtra<NetworkBattery?>("NetworkBattery")
        // The returned names are read by position, so they must stay in the same order as
        // testSummaries.
        val prettyTestNames = getPrettyTestNamesAndAssignIsRecall(extraData.testSummaries.map {
            it.testType
        })

        //Set summaries with the pretty names
        pdfExportData = extraData.copy(testSummaries = extraData.testSummaries.mapIndexed { index, testSummary ->
            testSummary.copy(testType = prettyTestNames[index])
        })

        // Without a battery, the report is marked as an offline export and none of the comparison
        // fields are filled.
        if (battery != null) {
            applyBatterySummary(battery = battery)
            pdfExportData.isOfflineExport = false
        } else {
            pdfExportData.isOfflineExport = true
        }

        //Create pdf file
        try {
            // Only IOException is caught here; any other exception from PDF creation propagates.
            generatePdf()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones onHandleIntent reads, or the service throws on the
         * missing export data.
         */
        fun start(context: Context, exportData: PdfExportData, battery: NetworkBattery?) {
            val intent = Intent(context, PdfExportService::class.java).apply {
                putExtra("com.dorvilio.staging.demo.debug.extra.PdfExportData", exportData)
                putExtra("NetworkBattery", battery)
            }
            context.startService(intent)
        }

    }
}
