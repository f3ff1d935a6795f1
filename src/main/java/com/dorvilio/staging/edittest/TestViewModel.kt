/*
 * Builds the active and archived lists of editable test rows. loadTestItems reads every test type
 * from the assessment repository, splits them on the archived flag and wraps each in an
 * EditTestItem with its info text and, for non-psych types, its stored configuration. addItem then
 * appends to the active list, and archiveTest writes a type back through the repository.
 */
package com.dorvilio.staging.edittest

import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ConfigurationRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.SingleLiveEvent

class TestViewModel(
    private val resourceRepository: ResourceRepository,
    private val assessmentRepository: AssessmentRepository,
    private val configurationRepository: ConfigurationRepository
) : ViewModel() {

    /**
     * These are mutable lists so that addItem can append in place rather than replace the whole
     * value.
     */
    val activeItems = SingleLiveEvent<MutableList<EditTestItem>>()
    val archivedItems = SingleLiveEvent<MutableList<EditTestItem>>()

    /**
     * Maps the type's danaTest name to a Dana value and returns the matching localized info
     * string. Any Dana value not listed falls to the else branch and yields an empty string.
     */
    private fun getTestInfo(testType: TestType): String {
        return when (Dana.valueOf(testType.danaTest)) {
            Dana.SRT -> resourceRepository.getString(R.string.test_info_srt)
            Dana.PRT -> resourceRepository.getString(R.string.test_info_prt)
            Dana.CS -> resourceRepository.getString(R.string.test_info_cs)
            Dana.MS -> resourceRepository.getString(R.string.test_info_ms)
            Dana.SP -> resourceRepository.getString(R.string.test_info_sp)
            Dana.MTS -> resourceRepository.getString(R.string.test_info_mts)
            Dana.GNG -> resourceRepository.getString(R.string.test_info_gng)
            Dana.ISI -> resourceRepository.getString(R.string.test_info_isi)
            Dana.SSS -> resourceRepository.getString(R.string.test_info_sss)
            Dana.PCPTSD -> resourceRepository.getString(R.string.test_info_pcptsd)
            Dana.PCLC -> resourceRepository.getString(R.string.test_info_pclc)
            Dana.PSQI -> resourceRepository.getString(R.string.test_info_psqi)
            Dana.PHQ9 -> resourceRepository.getString(R.string.test_info_phq9)
            Dana.PHQ8 -> resourceRepository.getString(R.string.test_info_phq8)
            Dana.GAD7 -> resourceRepository.getString(R.string.test_info_gad7)
            Dana.PEG3 -> resourceRepository.getString(R.string.test_info_peg3)
            Dana.MDQ -> resourceRepository.getString(R.string.test_info_mdq)
            Dana.ASRS -> resourceRepository.getString(R.string.test_info_asrs)
            else -> ""
        }
    }

    private fun getConfiguration(type: TestType): Configuration {
        return configurationRepository.findConfiguration(type.configId)
    }

    /**
     * An isPsych of 0 adds the configuration looked up by configId, and any other value builds the
     * item from the type and info text only. If activeItems holds no list, the safe call drops the
     * item.
     */
    fun addItem(type: TestType) {
        val item =
            if (type.isPsych == 0) {
                EditTestItem(type, getTestInfo(type), getConfiguration(type))
            } else {
                EditTestItem(type, getTestInfo(type))
            }
        activeItems.value?.add(item)
    }

    /**
     * Each call replaces both lists, so rows added by addItem since the last load are dropped. A
     * type with archived 1 goes to the archived list and one with 0 to the active list; any other
     * value lands in neither.
     */
    fun loadTestItems() {
        val tests = assessmentRepository.getAllTestTypes()

        archivedItems.value = tests.filter { it.archived == 1 }.map { type ->
            if (type.isPsych == 0) {
                EditTestItem(type, getTestInfo(type), getConfiguration(type))
            } else {
                EditTestItem(
                    type, getTestInfo(type)
                )
            }
        }.toMutableList()

        activeItems.value = tests.filter { it.archived == 0 }.map { type ->
            if (type.isPsych == 0) {
                EditTestItem(type, getTestInfo(type), getConfiguration(type))
            } else {
                EditTestItem(
                    type, getTestInfo(type)
                )
            }
        }.toMutableList()
    }

    /**
     * Only persists the given type. Neither list is rebuilt, so the rows change only after another
     * loadTestItems.
     */
    fun archiveTest(testType: TestType) {
        assessmentRepository.updateTestType(testType)
    }
}
