/*
 * Flattens a subject's cognitive trials into export rows. fromTrial keeps only the TrialCog
 * entries of the given list and builds one TrialExport per trial from that trial plus shared
 * context: the battery, the subject, the test summary, the device and the administrator name.
 * Per-test detail fields are filled from whichever of prt, cs, gng, ms, mts and sp the trial
 * carries, and stay null otherwise. Yes/no flags and response kinds are stored as string resource
 * ids. Because the class is Parcelable, rows can be passed in a Bundle.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TIME
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.staging.full.R
import kotlinx.parcelize.Parcelize

/**
 * One CSV row per cognitive trial (CsvExportManager.exportTrials); the resource ids are resolved
 * when the row is written.
 */
@Parcelize
data class TrialExport(
    override val header: Int,
    override val fileName: String,
    override val csvHeader: String,
    override val csvContent: String,
    override val subjectName: String,
    override val responseType: Int,
    val participantId: String,
    val testType: TestType,
    val sessionDate: String,
    val timestamp: Long,
    val startTime: String,
    val endTime: String,
    val location: String,
    val status: String,
    val version: String,
    val score: String,
    val rawScore: String,
    val notes: String,
    val category: String,
    val title: String,
    val description: String,
    val group: String,
    val code: String,
    val sourceName: String,
    val weight: String,
    val result: String,
    val comment: String,
    val reference: String = "",
    val reliability: String = "",
    val validity: String = "",
    val details: String = "",
    val remarks: String = "",
    val flags: String = "",
    val index: String = "",
    val extra: String = "",
    val interrupted: Int,
    val prtLabel: String? = null,
    val csResId: Int? = null,
    val csText1: String? = null,
    val csText2: String? = null,
    val csResId2: Int? = null,
    val gngResId: Int? = null,
    val gngText: String? = null,
    val msText: String? = null,
    val msResId: Int? = null,
    val mtsResId1: Int? = null,
    val mtsResId2: Int? = null,
    val mtsText1: String? = null,
    val mtsText2: String? = null,
    val mtsResId3: Int? = null,
    val mtsText3: String? = null,
    val spText1: String? = null,
    val spText2: String? = null,
    val spResId1: Int? = null,
    val spResId2: Int? = null,
    val time: TIME? = null,
) : CsvExport {

    // Holds the factory and the resource-id helpers. yesNo is internal and visible across the
    // module, while responseTypeResId is used only by fromTrial.
    companion object {
        /**
         * A null trials list is treated as empty, and entries of any other Parcelable type are
         * skipped, so the result can be shorter than the input. Output keeps the input order.
         * responseType becomes -1 when the response names no known ResponseType, participantId
         * falls back to the subject's guid when the battery has no patient id, and missing device
         * fields become empty strings. For example, an mts whose symbolPosition and
         * selectedPosition are both 2 gives mtsResId2 = R.string.yes.
         */
        fun fromTrial(
            trials: List<Parcelable>?,
            battery: Battery,
            subject: Subject,
            summary: CsvTestSummary,
            dana: Device?,
            administeredBy: String?,
        ): List<TrialExport> = trials.orEmpty().filterIsInstance<TrialCog>().map { trial ->
            TrialExport(
                header = trial.trialNumber,
                fileName = battery.batteryType?.batteryName ?: "",
                csvHeader = summary.testType.testName,
                csvContent = trial.response ?: "",
                subjectName = subject.firstName + subject.lastName,
                responseType = Result.ResponseType.named(trial.response)?.let { responseTypeResId(it) } ?: -1,
                participantId = battery.idPatient ?: subject.guid,
                testType = summary.testType,
                sessionDate = battery.batteryEndDate.formatLocaleDate(),
                timestamp = summary.test.testEndDate,
                startTime = trial.stimulusDrawTime.toString(),
                endTime = trial.touchTime.toString(),
                location = dana?.name ?: "",
                status = summary.test.isSuspectTest ?: "",
                version = dana?.danaVersion ?: "",
                score = trial.responseTime.toString(),
                rawScore = trial.numericResponse.toString(),
                notes = administeredBy ?: "",
                category = summary.testType.danaTest,
                title = summary.testType.testName,
                description = summary.testType.displayName ?: "",
                group = summary.testRound,
                code = battery.id ?: "",
                sourceName = dana?.osVersion ?: "",
                weight = summary.numberOfTrialsText(trial),
                result = summary.numberOfPracticesText(trial),
                comment = trial.iti.toString(),
                interrupted = yesNo(battery.interrupted),
                prtLabel = trial.prt?.stimulus?.toString(),
                csResId = trial.cs?.let { yesNo(it.isRecall == 1) },
                csText1 = trial.cs?.symbol?.toString(),
                csText2 = trial.cs?.number?.toString(),
                csResId2 = trial.cs?.let { yesNo(it.isMatch == 1) },
                gngResId = trial.gng?.let { yesNo(it.isFoe == 1) },
                gngText = trial.gng?.window?.toString(),
                msText = trial.ms?.letter,
                msResId = trial.ms?.let { yesNo(it.isInSet == 1) },
                mtsResId1 = trial.mts?.let { yesNo(it.isMalType == 1) },
                mtsResId2 = trial.mts?.let { yesNo(it.symbolPosition == it.selectedPosition) },
                mtsText1 = trial.mts?.symbolPosition?.toString(),
                mtsText2 = trial.mts?.selectedPosition?.toString(),
                mtsText3 = trial.mts?.numberOfFoils?.toString(),
                spText1 = trial.sp?.stimulusGraph,
                spText2 = trial.sp?.rotatedGraph,
                spResId1 = trial.sp?.let { yesNo(it.isSame == 1) },
                spResId2 = trial.sp?.let { yesNo(it.isClockWise == 1) },
                time = trial.tc,
            )
        }

        /**
         * Maps a flag to the yes or no string id. Callers turn the trial's integer flags into this
         * Boolean with == 1, so any other value, such as 0 or 2, gives R.string.no.
         */
        internal fun yesNo(value: Boolean) = if (value) R.string.yes else R.string.no

        /**
         * The when lists all five ResponseType values without an else, so a new enum value makes
         * this fail to compile until it is mapped. Unknown response names never reach here,
         * because fromTrial maps them to -1 first.
         */
        private fun responseTypeResId(type: Result.ResponseType) = when (type) {
            Result.ResponseType.CORRECT -> R.string.correct
            Result.ResponseType.INCORRECT -> R.string.incorrect
            Result.ResponseType.FAST -> R.string.fast
            Result.ResponseType.LAPSED -> R.string.lapsed
            Result.ResponseType.SKIPPED -> R.string.skipped
        }
    }
}
