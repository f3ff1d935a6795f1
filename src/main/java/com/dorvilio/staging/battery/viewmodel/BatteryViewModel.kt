/*
 * Loads every battery type from the repository once, splits the result into archived and active
 * lists, and posts each list as a one-shot event.
 */
package com.dorvilio.staging.battery.viewmodel

import androidx.lifecycle.ViewModel
import com.dorvilio.staging.data.repository.BatteryListItem
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.helper.SingleLiveEvent

class BatteryViewModel(private val repository: AssessmentRepository) : ViewModel() {

    val activeBatteries = SingleLiveEvent<List<BatteryListItem>>()
    val archivedBatteries = SingleLiveEvent<List<BatteryListItem>>()


    fun loadBatteries(){
		val allBatteries = repository.getAllBatteryTypes()
        // Only archived values 1 and 0 are kept, so a battery with any other value lands in
        // neither list; a null batteryType throws.
        archivedBatteries.postValue(allBatteries.filter {
			it.batteryType!!.archived == 1
        })
        activeBatteries.postValue(allBatteries.filter {
			it.batteryType!!.archived == 0
        })
    }
}
