/*
 * Marks the header row and records whether the subject list it heads was empty.
 */
package com.dorvilio.staging.subjects

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

data class SubjectHeaderItem(val listEmpty: Boolean) : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.SUBJECT_HEADER
    }
}
