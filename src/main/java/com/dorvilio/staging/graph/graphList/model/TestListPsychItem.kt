/*
 * Holds one PSYCH row of a test list: a survey type, an optional SummaryCog, date, time and
 * description strings, and selected and header flags. It reports AdapterConstants.PSYCH as its
 * view type.
 */
package com.dorvilio.staging.graph.graphList.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.SummaryCog

class TestListPsychItem(
    val surveyType: String = "",
    val summary: SummaryCog? = null,
    val date: String = "",
    val time: String = "",
    val description: String = "",
    val selected: Boolean = false,
    val isHeader: Boolean = false
) : ViewType {

    override fun getViewType(): Int {
        return AdapterConstants.PSYCH
    }
}
