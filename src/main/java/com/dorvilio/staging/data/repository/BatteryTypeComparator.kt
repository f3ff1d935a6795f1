/*
 * Orders BatteryType values by ascending batteryOrder, breaking ties by batteryName lowercased in
 * Locale.ROOT.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.BatteryType
import java.util.Locale

class BatteryTypeComparator : Comparator<BatteryType> {
    override fun compare(a: BatteryType?, b: BatteryType?): Int {
        // Null arguments or null names throw NullPointerException. Example: equal orders with
        // "Beta" and "alpha" put "alpha" first.
        val batteryA = a!!
        val batteryB = b!!
        if (batteryA.batteryOrder < batteryB.batteryOrder) {
            return -1
        }
        return if (batteryA.batteryOrder > batteryB.batteryOrder) {
            1
        } else batteryA.batteryName!!.lowercase(Locale.ROOT)
            .compareTo(batteryB.batteryName!!.lowercase(Locale.ROOT))
    }

}
