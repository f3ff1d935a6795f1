/*
 * Wraps one sub-section line as an Int id plus a start-margin flag, always reporting the same
 * adapter view type.
 */
package com.dorvilio.staging.documentation.data.models

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

data class DocumentationSubSectionData(
        val subSectionResId: Int,
        val isHalfMarginStart: Boolean = false
) : ViewType {
    override fun getViewType() = AdapterConstants.DOCUMENTATION_SUB_SECTION_ITEM
}
