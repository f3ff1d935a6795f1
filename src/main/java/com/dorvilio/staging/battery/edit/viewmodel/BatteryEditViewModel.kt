/*
 * Builds new battery types from a name and a list of tests, and passes creations and updates on to
 * the assessment repository.
 */
package com.dorvilio.staging.battery.edit.viewmodel

import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.domain.repository.AssessmentRepository

class BatteryEditViewModel(private val repository: AssessmentRepository) : ViewModel() {

    interface CreateBatteryListener {
        fun onSuccess(batteryType: BatteryType)
        fun onFailure(errorMsg: String)
    }

    fun createBattery(batteryName: String, testTypes: List<TestType>, listener: CreateBatteryListener) {
        // Only the name varies here; the other constructor values are fixed. The tests go to the
        // repository beside the battery, and the repository answers through the listener.
        val batteryType =
            BatteryType(
                "",
                "1.0",
                batteryName,
                1, Dana.USER, 0, 1000, 0, 0
            )
        repository.createBattery(batteryType, testTypes, listener)
    }

    fun updateBattery(batteryType: BatteryType) {
        repository.updateBattery(batteryType)
    }
}
