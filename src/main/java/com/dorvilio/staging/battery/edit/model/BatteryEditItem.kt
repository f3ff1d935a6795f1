/*
 * Wraps a test type with a mutable action-mode flag and reports the battery-edit view type that an
 * adapter switches on.
 */
package com.dorvilio.staging.battery.edit.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.TestType

data class BatteryEditItem(val testType: TestType, var actionModeEnabled:Boolean) :
    ViewType {
  override fun getViewType(): Int = AdapterConstants.BATTERY_EDIT_ITEM
}
