/*
 * Builds CSV export rows from survey trials, producing one SurveyExport for each SurveyTrial and
 * implementing CsvExport. fromSurvey filters a mixed trial list, then fills each row from the
 * battery, subject, test summary and device, using empty strings when an optional source is null.
 * The score column goes through TestType.formatScore, which blanks some PSQI item scores.
 * matchesDana uses the same enum lookup to compare a test type with a Dana value.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SurveyTrial
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import kotlinx.parcelize.Parcelize

/**
 * One CSV row per survey answer (CsvExportManager.exportSurveys): the question is the label, the
 * answer text the content.
 */
@Parcelize
data class SurveyExport(
    override val header: Int,
    override val fileName: String,
    override val csvHeader: String,
    override val csvContent: String,
    override val subjectName: String,
    override val responseType: Int = -1,
    val participantId: String,
    val testType: TestType,
    val sessionDate: String,
    val startTime: String,
    val endTime: String,
    val location: String,
    val status: String,
    val version: String,
    val score: String,
    val rawScore: String,
    val notes: String,
    val category: String,
    val label: String,
    val title: String,
    val description: String,
    val group: String,
    val code: String,
    val sourceName: String,
    val unit: String = "",
    val weight: String = "",
    val result: String = "",
    val comment: String = "",
    val reference: String = "",
    val reliability: String = "",
    val validity: String = "",
    val flags: String = "",
    val index: String = "",
    val extra: String = "",
    val note: String,
    val interrupted: Int,
) : CsvExport {

    companion object {
        /**
         * A null trial list gives an empty result, and any element that is not a SurveyTrial is
         * dropped, so two SurveyTrials plus one other Parcelable yield two rows. participantId
         * prefers battery.idPatient and falls back to subject.guid. subjectName joins the first
         * and last name with no separator, so "Ann" and "Lee" become "AnnLee". rawScore always
         * keeps the unformatted score, while score may be blank.
         */
        fun fromSurvey(
            trials: List<Parcelable>?,
            battery: Battery,
            subject: Subject,
            summary: CsvTestSummary,
            dana: Device?,
            administeredBy: String?,
            description: String?,
        ): List<SurveyExport> = trials.orEmpty().filterIsInstance<SurveyTrial>().map { trial ->
            SurveyExport(
                header = trial.trialNumber,
                fileName = battery.batteryType?.batteryName ?: "",
                csvHeader = summary.testType.testName,
                csvContent = trial.promptId,
                subjectName = subject.firstName + subject.lastName,
                participantId = battery.idPatient ?: subject.guid,
                testType = summary.testType,
                sessionDate = battery.batteryEndDate.formatLocaleDate(),
                startTime = trial.startTime.toString(),
                endTime = trial.endTime.toString(),
                location = dana?.name ?: "",
                status = summary.test.isSuspectTest ?: "",
                version = dana?.danaVersion ?: "",
                score = summary.testType.formatScore(trial),
                rawScore = trial.score.toString(),
                notes = administeredBy ?: "",
                category = summary.testType.danaTest,
                label = trial.viewId,
                title = summary.testType.testName,
                description = description ?: "",
                group = summary.testRound,
                code = battery.id ?: "",
                sourceName = dana?.osVersion ?: "",
                note = trial.fillIn ?: "",
                interrupted = TrialExport.yesNo(battery.interrupted),
            )
        }
    }
}

fun TestType.formatScore(trial: SurveyTrial): String {
    // Dana.valueOf throws IllegalArgumentException when danaTest is not the exact name of a Dana
    // constant, so this function depends on danaTest matching the enum.
    return if (Dana.valueOf(this.danaTest) == Dana.PSQI) {
        // For PSQI, trial numbers 0 through 4 and above 18 give an empty score. Trial 3 or 19
        // yields "", while trial 5 or 18 yields the score text. Negative trial numbers fall
        // through to the score.
        if (trial.trialNumber in 0..4 || trial.trialNumber > 18) {
            ""
        } else {
            trial.score.toString()
        }
    } else {
        trial.score.toString()
    }
}

/**
 * Uses the same valueOf lookup as formatScore, so an unknown danaTest throws instead of returning
 * false.
 */
fun TestType.matchesDana(dana: Dana): Boolean {
    return Dana.valueOf(this.danaTest) == dana
}
