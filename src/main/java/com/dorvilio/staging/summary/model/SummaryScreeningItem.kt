/*
 * Row model feeding SummaryScreeningHeaderDelegate under the SCREENING_HEADER view type.
 */
package com.dorvilio.staging.summary.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery

/**
 * When a change value is non-null, its matching date must also be non-null, because the header
 * delegate dereferences it with !!.
 */
class SummaryScreeningItem(
    val battery: Battery,
    val showWarning: Boolean,
    val showCog: Boolean,
    val cogScore: Float?,
    val cogScoreChange: Float?,
    val baselineChange: Float?,
    val cogScoreDate: Long?,
    val baselineDate: Long?
) : ViewType {
    override fun getViewType(): Int = AdapterConstants.SCREENING_HEADER
}
