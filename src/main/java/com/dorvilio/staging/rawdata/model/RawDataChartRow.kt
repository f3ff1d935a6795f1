/*
 * One chart row of column strings, reporting the CHART_ROW view type; rowNumber is optional and
 * defaults to null.
 */
package com.dorvilio.staging.rawdata.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

class RawDataChartRow(val columnValues: Array<String>, val rowNumber: Int? = null) :
    ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.CHART_ROW
    }
}
