/*
 * Holds one COG row of a test list: an optional SummaryCog, date and time strings, and selected
 * and header flags. It reports AdapterConstants.COG as its view type.
 */
package com.dorvilio.staging.graph.graphList.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.SummaryCog

class TestListCogItem(
    val summary: SummaryCog? = null,
    val date: String = "",
    val time: String = "",
    val selected: Boolean = false,
    val isHeader: Boolean = false
) : ViewType {

    /**
     * Returns a fixed constant, so every instance reports the same view type whatever its fields
     * hold.
     */
    override fun getViewType(): Int {
        return AdapterConstants.COG
    }
}
