package com.dorvilio.staging.documentation.data.models

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

/**
 * The title is an Int, passed as an id rather than text; isRed defaults to false.
 */
data class DocumentationHeaderData(
        val title: Int,
        val isRed: Boolean = false
) : ViewType {

    /**
     * Every header reports one fixed view type, whatever isColored holds.
     */
    override fun getViewType() = AdapterConstants.DOCUMENTATION_HEADER_ITEM
}
