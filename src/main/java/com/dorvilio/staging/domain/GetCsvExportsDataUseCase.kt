/*
 * Turns stored assessment results into one flat list of CSV export rows, for one subject, one
 * battery or every battery, as chosen by ExportType. execute picks the batteries and sorts them by
 * end date. For each battery it loads the test summaries, subject, device and administering name
 * once, then expands each summary into trial rows or survey rows. Each summary first gets a
 * testRound from nextSequenceNumber, which depends on the instance fields sequenceCounts and
 * lastOrdinal and on the summaries arriving in sorted order.
 */
package com.dorvilio.staging.domain

import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.CsvTestSummary
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.SurveyExport
import com.dorvilio.staging.models.TrialExport
import com.dorvilio.staging.shared.domain.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class GetCsvExportsDataUseCase(
    private val assessmentRepository: AssessmentRepository,
    private val subjectsRepository: SubjectsRepository,
    defaultDispatcher: CoroutineDispatcher,
) : SuspendUseCase<ExportType, List<CsvExport>>(defaultDispatcher) {

    /**
     * Holds the last round number given out for each key, where a key is the subject guid joined
     * to the test type id; it lasts across all batteries of one execute call.
     */
    private val sequenceCounts = hashMapOf<String, Int>()
    private var lastOrdinal = 0

    /**
     * When a summary repeats the previous test id, it reuses the stored count; a new test id
     * raises the key's count or starts it at 1. Example: same subject and type with test ids 5, 5,
     * 7 gives rounds 1, 1, 2.
     */
    private fun nextSequenceNumber(testType: TestType, subject: Subject, ordinal: Int): String {
        val key = subject.guid + testType.idTestType
        val count = when (ordinal) {
            lastOrdinal -> sequenceCounts[key] ?: 1
            else -> when {
                key in sequenceCounts -> (sequenceCounts[key] ?: 1) + 1
                else -> 1
            }
        }
        sequenceCounts[key] = count
        lastOrdinal = ordinal
        return count.toString()
    }

    override suspend fun execute(parameters: ExportType): List<CsvExport> = try {
        val csvExports: MutableList<CsvExport> = mutableListOf()

        // Reset so each export numbers rounds from 1, and the last test id of an earlier run
        // cannot match.
        sequenceCounts.clear()
        lastOrdinal = 0

        val batteriesToExport = when (parameters) {
            is ExportType.SubjectExport -> assessmentRepository.getBatteriesByGuid(parameters.subject.guid)
            is ExportType.SingleAssessment -> listOf(parameters.battery)
            is ExportType.Global -> assessmentRepository.getAllBatteries()
        }

        // Oldest end date first, so round numbers rise with time; sortedWith is stable, so
        // batteries with equal end dates keep their repository order.
        batteriesToExport
            .sortedWith { battery1, battery2 ->
                when {
                    battery1.batteryEndDate < battery2.batteryEndDate -> -1
                    battery1.batteryEndDate > battery2.batteryEndDate -> 1
                    else -> 0
                }
            }
            .forEach { battery ->
                val summaries: List<CsvTestSummary> =
                    assessmentRepository.getTestSummaries(battery._id)
                // each test's description is its name as the results screens show it
                getPrettyTestNamesAndAssignIsRecall(summaries.map { it.testType })

                // A battery without idPatient looks up the subject with the id "-1".
                val subject =
                    subjectsRepository.getSubjectByPatientId(battery.idPatient ?: "-1")

                val dana = assessmentRepository.getDeviceById(battery.deviceId)
                val administeredBy = assessmentRepository.getAdministeredByName(
                    battery.administeredBy,
                    subject.guid,
                )

                summaries.forEach { summary ->
                    val sequenceNumber = nextSequenceNumber(summary.testType, subject, summary.test.id)
                    // The copy carries the round in testRound; the repository's summary object is
                    // left as it was.
                    val summaryBySequenceNumber = summary.copy(testRound = sequenceNumber)

                    // Non-psych tests export their trials; psych tests export surveyTrials with
                    // the survey-derived description.
                    if (!summaryBySequenceNumber.testType.isPsychTest()) {
                        csvExports.addAll(
                            TrialExport.fromTrial(
                                trials = summaryBySequenceNumber.trials,
                                battery = battery,
                                subject = subject,
                                summary = summaryBySequenceNumber,
                                dana = dana,
                                administeredBy = administeredBy,
                            ),
                        )
                    } else {
                        csvExports.addAll(
                            SurveyExport.fromSurvey(
                                trials = summaryBySequenceNumber.surveyTrials,
                                battery = battery,
                                subject = subject,
                                summary = summaryBySequenceNumber,
                                dana = dana,
                                administeredBy = administeredBy,
                                description = summaryBySequenceNumber.surveyDerivedDescription,
                            ),
                        )
                    }
                }
            }

        csvExports
    } catch (t: Throwable) {
        // Logged at debug level, then rethrown so the caller still sees the failure.
        Timber.d(t)
        throw t
    }
}
