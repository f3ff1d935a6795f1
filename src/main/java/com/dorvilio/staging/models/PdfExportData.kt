/*
 * Bundles a subject, battery, optional device, test summaries, survey answers and score figures
 * into one Parcelable value for PDF export; the only logic derives a normalized battery name.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PdfExportData constructor(
    val subject: Subject,
    val battery: Battery,
    val device: Device?,
    val testSummaries: List<TestSummary>,
    val surveyData: List<List<QuestionWithAnswer>?>,
    val administeredBy: String?,
    val organizationName: String?,
    val batteryEndDate: String?,
    var isOfflineExport: Boolean = false,
    var bvCogScore: Float?,
    var cogScoreChangeSinceLast: Float? = null,
    var baselineChange: Float? = null,
    var cogScoreTrend: Int = -1,
    var baselineScoreTrend: Int = -1,
    var cogScorePreviousDate: String,
    var baselinePreviousDate: String,
) : Parcelable {

    fun getNormalizedBatteryName(): String? {
        // Spaces are stripped first so the second replace matches the joined form, e.g.
        // "Psychological Health Questionnaire" becomes "PatientHealthQuestionnaire"; a null
        // batteryType or batteryName returns null.
        return battery.batteryType?.batteryName?.replace(" ", "")
            ?.replace("PsychologicalHealthQuestionnaire", "PatientHealthQuestionnaire")
    }
}
