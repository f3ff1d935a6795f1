/*
 * List item whose getViewType returns DOCUMENTATION_SECTION_ITEM, which sets section entries apart
 * from bullet rows in a shared ViewType list. Because this is a data class, two entries with the
 * same titleResId compare equal.
 */
package com.dorvilio.staging.documentation.data.models

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

/**
 * One entry of the documentation's section list; titleResId also names the section opened.
 */
data class DocumentationSectionData(val titleResId: Int) : ViewType {
    override fun getViewType() = AdapterConstants.DOCUMENTATION_SECTION_ITEM
}
