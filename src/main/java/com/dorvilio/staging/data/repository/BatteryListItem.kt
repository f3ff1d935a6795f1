/*
 * Wraps an optional BatteryType and its TestType list as one adapter row whose view type depends
 * on whether a battery type is present.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.TestType

class BatteryListItem(val batteryType: BatteryType?, val batteries: List<TestType>) : ViewType {

    override fun getViewType(): Int {
            // A null batteryType selects ARCHIVE_VIEW instead of BATTERY_LIST_ITEM.
            if (batteryType == null) {
                return AdapterConstants.ARCHIVE_VIEW
            }

            return AdapterConstants.BATTERY_LIST_ITEM
        }
}
