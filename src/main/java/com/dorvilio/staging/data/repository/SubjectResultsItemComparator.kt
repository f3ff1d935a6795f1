/*
 * Orders SubjectResultsItem values with battery-backed items first, newest batteryEndDate first.
 * The remaining items sort by TestType order ascending, then by testName lowercased in
 * Locale.ROOT.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem
import java.util.Locale

class SubjectResultsItemComparator : Comparator<SubjectResultsItem> {
    override fun compare(a: SubjectResultsItem?, b: SubjectResultsItem?): Int {
        val aItem = a!!
        val bItem = b!!
        // Equal end dates yield 0, regardless of which argument is first.
        if (aItem.battery != null && bItem.battery != null) {
            // The arguments are swapped in compareTo so that end dates sort in descending order.
            return bItem.battery!!.batteryEndDate.compareTo(aItem.battery!!.batteryEndDate)
        }
        if (aItem.battery != null && bItem.battery == null) {
            return -1
        }
        if (aItem.battery == null && bItem.battery != null) {
            return 1
        }
        // Reached only when neither item has a battery. A non-TestType wrappedViewType, a null
        // order or a null argument throws.
        if ((aItem.wrappedViewType as TestType).order!! < (bItem.wrappedViewType as TestType).order!!) {
            return -1
        }
        return if ((aItem.wrappedViewType as TestType).order!! > (bItem.wrappedViewType as TestType).order!!) {
            1
        } else (aItem.wrappedViewType as TestType).testName.lowercase(Locale.ROOT)
            .compareTo((bItem.wrappedViewType as TestType).testName.lowercase(Locale.ROOT))
    }

}
