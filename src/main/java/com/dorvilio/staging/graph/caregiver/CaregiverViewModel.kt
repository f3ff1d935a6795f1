/*
 * A ViewModel that forwards test-type and battery-test lookups to the injected
 * AssessmentRepository. Both calls return their results directly on the caller's thread.
 */
package com.dorvilio.staging.graph.caregiver

import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.staging.domain.repository.AssessmentRepository

class CaregiverViewModel(assessmentRepo: AssessmentRepository) : ViewModel() {

    private val repository = assessmentRepo

    fun findTestType(idTestType: String): TestType {
        return repository.getTestTypeById(idTestType)
    }


    fun findTestsByBattery(batteryId: Int): ArrayList<Test_>{
        return repository.getTestsOfBattery(batteryId)
    }

}
