/*
 * Row model for a cognitive test in the summary list. It carries the test type, its SummaryCog and
 * an optional NetworkTest, and it reports the COG view type.
 */
package com.dorvilio.staging.summary.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.data.model.NetworkModels.NetworkTest

class SummaryCogItem(val testType: TestType, val summary: SummaryCog, val networkTest: NetworkTest?) : ViewType {
    override fun getViewType(): Int = AdapterConstants.COG
}
