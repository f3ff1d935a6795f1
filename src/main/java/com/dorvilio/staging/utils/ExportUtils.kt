/*
 * Builds CSV, PDF and ZIP export file names from the export type, the subject and test names, and
 * a timestamp. Every name ends with an underscore, the DANABaseCalendar filename timestamp and the
 * extension, and every test name goes through sanitizeTestName first.
 */
package com.dorvilio.staging.utils

import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.PdfExportData
import java.util.Calendar

object ExportUtils {
    /**
     * Slashes become hyphens before spaces are stripped, so "Trail Making/A B" becomes
     * "TrailMaking-AB". One questionnaire name is also replaced by another.
     */
    private fun sanitizeTestName(testName: String): String {
        return testName.replace("/", "-")
            .replace(" ", "")
            .replace("PsychologicalHealthQuestionnaire", "PatientHealthQuestionnaire")
    }

    fun buildCsvFileName(exportType: ExportType, testName: String, instance: Calendar): String {
        val dateTimeSuffix = "_${DANABaseCalendar.formatDateTimeFilename(instance)}.csv"
        val safeTestName = sanitizeTestName(testName)

        // Both subject kinds give "<subject>_DANA-<test>_<time>.csv", and Global drops the subject
        // prefix.
        return when(exportType) {
            is ExportType.SingleAssessment -> "${exportType.subjectName}_DANA-${safeTestName}$dateTimeSuffix"
            is ExportType.SubjectExport -> "${exportType.subjectName}_DANA-${safeTestName}$dateTimeSuffix"
            ExportType.Global -> "DANA-$safeTestName$dateTimeSuffix"
        }
    }

    fun buildPdfFileName(pdfExportData: PdfExportData, instance: Calendar): String {
        val subjectFirstName = pdfExportData.subject.firstName
        val subjectLastName = pdfExportData.subject.lastName
        // A null battery name leaves the test segment empty, giving "..._DANA-_<time>.pdf". First
        // and last names are joined with no separator.
        val testName = sanitizeTestName(pdfExportData.getNormalizedBatteryName() ?: "")

        return "$subjectFirstName${subjectLastName}_DANA-${testName}_${DANABaseCalendar.formatDateTimeFilename(instance)}.pdf"
    }

    fun buildZipFileName(exportType: ExportType, testName: String?, calendar: Calendar): String {
        val dateTimeSuffix = "_${DANABaseCalendar.formatDateTimeFilename(calendar)}.zip"

        // Only SingleAssessment carries the subject and test, and SubjectExport and Global share
        // the fixed "DANA_Export_<time>.zip".
        return when(exportType) {
            is ExportType.SingleAssessment -> "${exportType.subjectName}_DANA_Export-${sanitizeTestName(testName ?: "")}$dateTimeSuffix"
            is ExportType.SubjectExport,
            ExportType.Global -> "DANA_Export$dateTimeSuffix"
        }
    }
}
