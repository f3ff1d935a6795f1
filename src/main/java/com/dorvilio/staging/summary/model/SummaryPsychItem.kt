/*
 * Row model for a psych test in the summary list. It holds the same SummaryCog data as the cog row
 * plus a description string, and it reports the PSYCH view type.
 */
package com.dorvilio.staging.summary.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.data.model.NetworkModels.NetworkTest

class SummaryPsychItem(
    val testType: TestType,
    val summary: SummaryCog,
    val description: String,
    val networkTest: NetworkTest?
) : ViewType {
    override fun getViewType(): Int = AdapterConstants.PSYCH
}
