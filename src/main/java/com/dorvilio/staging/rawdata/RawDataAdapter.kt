/*
 * Supplies a list adapter for raw data screens, with one delegate for each of three view-type
 * keys: header, chart row and divider. The delegate map reaches the base class through
 * getDelegates, and replaceItems swaps the whole item list before asking for a full redraw.
 */
package com.dorvilio.staging.rawdata

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.rawdata.delegate.RawDataChartRowDelegate
import com.dorvilio.staging.rawdata.delegate.RawDataDividerDelegate
import com.dorvilio.staging.rawdata.delegate.RawDataHeaderDelegate
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class RawDataAdapter : BaseAdapter() {

    companion object

    /**
     * Built once, on first use, and the same map is returned on every later call; each key holds a
     * single delegate instance.
     */
    private val adapterDelegates by lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(AdapterConstants.RAW_DATA_HEADER, RawDataHeaderDelegate())
            put(AdapterConstants.CHART_ROW, RawDataChartRowDelegate())
            put(AdapterConstants.DIVIDER, RawDataDividerDelegate())
        }
    }

    override fun getDelegates() = adapterDelegates


    /**
     * Clearing first keeps old rows from mixing with the new list, and notifyDataSetChanged
     * redraws everything because no per-item change is worked out.
     */
    fun replaceItems(itemViews: List<ViewType>) {
        items.clear()
        items.addAll(itemViews)
        notifyDataSetChanged()
    }
}
