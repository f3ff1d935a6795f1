/*
 * Header list entry that carries one label string and reports the RAW_DATA_HEADER view type.
 */
package com.dorvilio.staging.rawdata.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

class RawDataHeaderItem(val label: String) : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.RAW_DATA_HEADER
    }
}
