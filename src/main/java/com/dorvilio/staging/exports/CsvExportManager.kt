/*
 * Writes export records as CSV files, one per test type, and zips them into a single archive whose
 * name is returned. processCsvExport drives the run: it clears the shared generatedFiles list,
 * optionally forces English in debug builds, and runs exportTrials and then exportSurveys. Each of
 * those groups records by testType, opens a file on the group's first row and appends that file's
 * name to generatedFiles. Each file starts with a common header plus the per-test columns from
 * getHeaderColumns, and trial rows also get values from getExtraColumns. The collected names are
 * then zipped and the language is restored.
 */
package com.dorvilio.staging.exports

import android.content.Context
import au.com.bytecode.opencsv.CSVWriter
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.utils.changeLanguage
import com.dorvilio.dana.android.api.io.utils.getCurrentLang
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.SurveyExport
import com.dorvilio.staging.models.TrialExport
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.ExportUtils
import com.dorvilio.staging.utils.ZipUtils
import java.io.File
import java.io.FileWriter
import java.util.Calendar
import java.util.Locale

object CsvExportManager {
    /**
     * Names of the CSV files written in the current run, in write order. It is filled by the
     * export functions and read by the zip step. It is shared by the whole object, so two runs at
     * once would mix their lists.
     */
    private val generatedFiles = mutableListOf<String>()

    /**
     * Writes one CSV per testType, in the order groupBy first meets each type, and keeps the input
     * order of rows. An empty receiver writes no file and adds no name.
     */
    fun List<SurveyExport>.exportSurveys(
        context: Context,
        exportType: ExportType,
        fileProvider: FileProvider,
    ) {
        // Reassigned for each group, and closed after that group's last row.
        var writer: CSVWriter? = null
        val grouped = groupBy { it.testType }

        val commonHeader = context.getString(R.string.export_common_psych_header).split(",")

        grouped.forEach { (dana, rows) ->
            rows.forEachIndexed { index, row ->
                if (index == 0) {
                    // The subject name comes from the first row of the group.
                    val fileName = dana.buildFileName(exportType = exportType, subjectName = row.subjectName)
                    // Stores the name returned by buildFileName, not the full path from
                    // fileProvider.
                    generatedFiles.add(fileName)
                    val filePath = fileProvider.getFilePath(context, fileName)
                    // FileWriter replaces an existing file, so a repeated name overwrites the
                    // earlier group's file.
                    writer = CSVWriter(FileWriter(filePath), ',')
                    // For a Dana constant without its own header, this adds one blank column (see
                    // getHeaderColumns).
                    val fullHeader = commonHeader + dana.getHeaderColumns(context)
                    writer?.writeNext(fullHeader.toTypedArray())
                }

                val response = formatResponseType(row, context)
                // The order here must match the common psych header. Only response and interrupted
                // are resolved through resources.
                val rowData = mutableListOf(
                    row.participantId,
                    row.testType.idTestType,
                    row.sessionDate,
                    row.csvContent,
                    row.header.toString(),
                    row.startTime,
                    row.endTime,
                    row.location,
                    row.status,
                    row.version,
                    response,
                    row.score,
                    row.rawScore,
                    row.notes,
                    row.category,
                    row.label,
                    row.title,
                    row.description,
                    row.group,
                    row.code,
                    row.sourceName,
                    row.unit,
                    row.fileName,
                    row.weight,
                    row.result,
                    row.comment,
                    row.reference,
                    row.reliability,
                    row.validity,
                    row.flags,
                    row.index,
                    row.extra,
                    row.note,
                    context.getString(row.interrupted),
                )
                writer?.writeNext(rowData.toTypedArray())
            }
            writer?.close()
        }
    }

    /**
     * Same flow as exportSurveys, except that rows are sorted newest first and each row is
     * extended with getExtraColumns.
     */
    fun List<TrialExport>.exportTrials(
        context: Context,
        exportType: ExportType,
        fileProvider: FileProvider,
    ) {
        var writer: CSVWriter? = null
        val grouped = groupBy { it.testType }

        val commonHeader = context.getString(R.string.export_common_cog_header).split(",")

        grouped.forEach { (dana, rows) ->
            // Newest trials first
            val exportsToUse =
                rows.sortedWith { a, b ->
                    when {
                        a.timestamp < b.timestamp -> 1
                        a.timestamp > b.timestamp -> -1
                        else -> 0
                    }
                }
            // After sorting, the file's subjectName comes from the group's newest row.
            exportsToUse.forEachIndexed { index, row ->
                if (index == 0) {
                    val fileName = dana.buildFileName(exportType = exportType, subjectName = row.subjectName)
                    generatedFiles.add(fileName)
                    val filePath = fileProvider.getFilePath(context, fileName)
                    writer = CSVWriter(FileWriter(filePath), ',')
                    val fullHeader = commonHeader + dana.getHeaderColumns(context)
                    writer?.writeNext(fullHeader.toTypedArray())
                }
                val response = formatResponseType(row, context)
                // The order differs from survey rows (fileName takes label's place, and
                // interrupted comes before flags). It must match the cognitive common header.
                val rowData =
                    mutableListOf(
                        row.participantId,
                        row.testType.idTestType,
                        row.sessionDate,
                        row.csvContent,
                        row.header.toString(),
                        row.startTime,
                        row.endTime,
                        row.location,
                        row.status,
                        row.version,
                        response,
                        row.score,
                        row.rawScore,
                        row.notes,
                        row.category,
                        row.fileName,
                        row.title,
                        row.description,
                        row.group,
                        row.code,
                        row.sourceName,
                        row.weight,
                        row.result,
                        row.comment,
                        row.reference,
                        row.reliability,
                        row.validity,
                        row.details,
                        row.remarks,
                        context.getString(row.interrupted),
                        row.flags,
                        row.index,
                        row.extra,
                    )
                // The per-test values go after the fixed columns, matching the per-test header
                // written on the first row.
                rowData.addAll(dana.getExtraColumns(row, context))
                writer?.writeNext(rowData.toTypedArray())
            }
            writer?.close()
        }
    }

    /**
     * Dana.valueOf throws IllegalArgumentException when danaTest names no constant. For constants
     * that have no branch, "" splits into a list with one empty string, not an empty list.
     */
    fun TestType.getHeaderColumns(
        context: Context,
    ): List<String> =
        when (Dana.valueOf(danaTest)) {
            Dana.PRT -> context.getString(R.string.export_prt_header)
            Dana.TIME -> context.getString(R.string.export_timechecker_header)
            Dana.MS -> context.getString(R.string.export_ms_header)
            Dana.CS -> context.getString(R.string.export_cs_header)
            Dana.GNG -> context.getString(R.string.export_gng_header)
            Dana.SP -> context.getString(R.string.export_sp_header)
            Dana.MTS -> context.getString(R.string.export_mts_header)
            else -> ""
        }.split(",")

    /**
     * Only the subject-scoped types take the group's subject name; Global passes unchanged. The
     * current time is included, so names built at different moments can differ.
     */
    fun TestType.buildFileName(
        exportType: ExportType,
        subjectName: String,
    ): String {
        val resolvedExportType =
            when (exportType) {
                ExportType.Global -> exportType
                is ExportType.SingleAssessment -> exportType.copy(subjectName = subjectName)
                is ExportType.SubjectExport -> exportType.copy(subjectName = subjectName)
            }
        return ExportUtils.buildCsvFileName(resolvedExportType, testName, Calendar.getInstance())
    }

    /**
     * -1 marks a record without a response. Any other value is read as a string resource id and
     * upper-cased with the default locale.
     */
    fun formatResponseType(
        csvExport: CsvExport,
        context: Context,
    ): String =
        if (csvExport.responseType != -1) {
            context.getString(csvExport.responseType).uppercase(Locale.getDefault())
        } else {
            ""
        }

    /**
     * The count and order of values in each branch set the trailing columns of a trial row. A null
     * text or resource id becomes an empty string, so missing data never shortens the row.
     */
    fun TestType.getExtraColumns(
        trialExport: TrialExport,
        context: Context,
    ): List<String> {
        val extraValues = mutableListOf<String>()
        when (Dana.valueOf(danaTest)) {
            Dana.PRT -> extraValues.add(trialExport.prtLabel ?: "")
            Dana.CS -> {
                extraValues.add(trialExport.csResId?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.csText1 ?: "")
                extraValues.add(trialExport.csText2 ?: "")
                extraValues.add(trialExport.csResId2?.let { context.getString(it) } ?: "")
            }
            Dana.GNG -> {
                extraValues.add(trialExport.gngResId?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.gngText ?: "")
            }
            Dana.MS -> {
                extraValues.add(trialExport.msText ?: "")
                extraValues.add(trialExport.msResId?.let { context.getString(it) } ?: "")
            }
            Dana.MTS -> {
                extraValues.add(trialExport.mtsResId1?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.mtsResId2?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.mtsText1 ?: "")
                extraValues.add(trialExport.mtsText2 ?: "")
                extraValues.add(trialExport.mtsResId3?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.mtsText3 ?: "")
            }
            Dana.SP -> {
                extraValues.add(trialExport.spText1 ?: "")
                extraValues.add(trialExport.spText2 ?: "")
                extraValues.add(trialExport.spResId1?.let { context.getString(it) } ?: "")
                extraValues.add(trialExport.spResId2?.let { context.getString(it) } ?: "")
            }
            // TIME always adds 13 values: three pre-draw times, two sync times and eight post-draw
            // times. They are all empty when time is null.
            Dana.TIME -> {
                val times = trialExport.time
                val preDrawTimes = times?.getPreDrawTimesFromString()
                val postDrawTimes = times?.getPostDrawTimesFromString()

                extraValues.add(preDrawTimes?.get(0)?.toString() ?: "")
                extraValues.add(preDrawTimes?.get(1)?.toString() ?: "")
                extraValues.add(preDrawTimes?.get(2)?.toString() ?: "")
                extraValues.add(times?.syncTime?.toString() ?: "")
                extraValues.add(times?.secondSyncTime?.toString() ?: "")

                extraValues.add(postDrawTimes?.get(0)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(1)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(2)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(3)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(4)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(5)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(6)?.toString() ?: "")
                extraValues.add(postDrawTimes?.get(7)?.toString() ?: "")
            }
            else -> {} // No extra columns for other tests
        }
        return extraValues
    }

    /**
     * Returns the zip name from ExportUtils. The steps must stay in order: clear the list, switch
     * language, write trials and surveys, zip, restore language.
     */
    fun processCsvExport(
        context: Context,
        exportData: List<CsvExport>,
        exportType: ExportType,
    ): String {
        generatedFiles.clear()

        // Saved so a debug run, which switches the context to "en", can restore it after zipping.
        val currentLang = getCurrentLang(context)
        if (BuildConfigUtils.isDebugBuild()) {
            changeLanguage(context, "en")
        }

        // Each CSV goes into the app-specific external "exports" directory.
        val fileProvider =
            object : FileProvider {
                override fun getFilePath(
                    context: Context,
                    filename: String,
                ): String = File(context.getExternalFilesDir("exports"), filename).absolutePath
            }

        // Trials go first, so their files lead generatedFiles and the zip list.
        exportData.filterIsInstance<TrialExport>().exportTrials(context, exportType, fileProvider)
        exportData.filterIsInstance<SurveyExport>().exportSurveys(context, exportType, fileProvider)

        var generatedName: String? = null
        var resolvedExportType = exportType
        if (exportType is ExportType.SingleAssessment) {
            // The first record of either kind names the archive, with its fileName spaces removed
            // and its subjectName used. With no records, exportType stays unchanged and testName
            // stays null.
            exportData.firstOrNull()?.let { singleExport ->
                val soilID = singleExport.fileName.replace(" ", "")
                generatedName = soilID
                resolvedExportType = exportType.copy(subjectName = singleExport.subjectName)
            }
        }

        val exportFileName =
            ExportUtils.buildZipFileName(
                exportType = resolvedExportType,
                testName = generatedName,
                calendar = Calendar.getInstance(),
            )
        ZipUtils.zipFiles(generatedFiles.toTypedArray(), exportFileName)
        if (BuildConfigUtils.isDebugBuild()) {
            changeLanguage(context, currentLang)
        }
        return exportFileName
    }
}
