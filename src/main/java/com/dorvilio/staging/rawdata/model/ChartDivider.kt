/*
 * Data-free list entry whose only role is reporting the DIVIDER view type to an adapter.
 */
package com.dorvilio.staging.rawdata.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

class ChartDivider() : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.DIVIDER
    }
}
