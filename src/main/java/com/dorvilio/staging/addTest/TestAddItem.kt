/*
 * Wraps one TestType as a list row with a mutable selection flag, and reports TEST_ADD_ITEM so the
 * adapter routes it to TestAddItemDelegate.
 */
package com.dorvilio.staging.addTest

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.TestType

class TestAddItem(val testType: TestType, var selected: Boolean = false) : ViewType {
    override fun getViewType(): Int = AdapterConstants.TEST_ADD_ITEM

}
