/*
 * Orders SubjectResultsItem values so items that have a battery come first, newest batteryEndDate
 * first. Items without a battery then sort by batteryOrder ascending, then by batteryName
 * lowercased in Locale.ROOT. Null arguments throw NullPointerException.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem
import java.util.Locale

class BatteriesBySubjectComparator : Comparator<SubjectResultsItem> {
    override fun compare(a: SubjectResultsItem?, b: SubjectResultsItem?): Int {
        val aItem = a!!
        val bItem = b!!
        if (aItem.battery == null && bItem.battery != null) {
            return 1
        }
        if (aItem.battery != null && bItem.battery == null) {
            return -1
        }
        if (aItem.battery != null && bItem.battery != null) {
            // Equal end dates compare as equal.
            return if (aItem.battery!!.batteryEndDate > bItem.battery!!.batteryEndDate) {
                -1
            } else if (aItem.battery!!.batteryEndDate < bItem.battery!!.batteryEndDate) {
                1
            } else {
                0
            }
        }
        // Reached only when neither item has a battery. Each wrappedViewType must then be a
        // BatteryType, or the cast throws ClassCastException.
        val testTypeA = aItem.wrappedViewType as BatteryType
        val testTypeB = bItem.wrappedViewType as BatteryType

        if (testTypeA.batteryOrder < testTypeB.batteryOrder) {
            return -1
        }
        // Example: batteryOrder 3 against 3 falls to the name compare, so "alpha" sorts before
        // "Beta".
        return if (testTypeA.batteryOrder > testTypeB.batteryOrder) {
            1
        } else testTypeA.batteryName.lowercase(Locale.ROOT)
            .compareTo(testTypeB.batteryName.lowercase(Locale.ROOT))
    }

}
