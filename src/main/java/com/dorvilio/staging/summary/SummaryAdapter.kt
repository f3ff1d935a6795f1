/*
 * Builds the rows for a summary list: headers go in, one row is moved to the top, and a delegate
 * draws each row by its view type. updateItems takes the incoming rows, puts a cog header before
 * the first COG row and a psych header before the first PSYCH row, then moves the first
 * SummaryCogItem whose test is Dana.EMA to index 0. It finishes by notifying the adapter. The
 * delegates sit in a SparseArray keyed by AdapterConstants view types, which the base class reads
 * through getDelegates.
 */
package com.dorvilio.staging.summary

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.summary.delegate.SummaryCogDelegate
import com.dorvilio.staging.summary.delegate.SummaryCogHeaderDelegate
import com.dorvilio.staging.summary.delegate.SummaryInfoDelegate
import com.dorvilio.staging.summary.delegate.SummaryPsychDelegate
import com.dorvilio.staging.summary.delegate.SummaryPsychHeaderDelegate
import com.dorvilio.staging.summary.delegate.SummaryScreeningHeaderDelegate
import com.dorvilio.staging.summary.model.SummaryCogItem

class SummaryAdapter: BaseAdapter() {
    /**
     * The header rows carry nothing but their view type, so the same two instances are reused on
     * every update.
     */
    private val cogHeader = object : ViewType {
        override fun getViewType(): Int {
            return AdapterConstants.COG_HEADER
        }
    }

    private val psychHeader = object : ViewType {
        override fun getViewType(): Int {
            return AdapterConstants.PSYCH_HEADER
        }
    }

    /**
     * Each header goes before the first row of its type, not before a group, so [COG a, PSYCH b,
     * COG c] becomes [cogHeader, a, psychHeader, b, c]. The input list itself is left unchanged.
     */
    private fun insertHeaders(itemViews: List<ViewType>): ArrayList<ViewType> {
        var addedCogHeader = false
        var addedPsychHeader = false
        val items = arrayListOf<ViewType>()
        itemViews.forEach {
            if (it.getViewType() == AdapterConstants.COG && !addedCogHeader) {
                items.add(cogHeader)
                addedCogHeader = true
            }
            if (it.getViewType() == AdapterConstants.PSYCH && !addedPsychHeader) {
                items.add(psychHeader)
                addedPsychHeader = true
            }
            items.add(it)
        }
        return items
    }

    /**
     * This runs after insertHeaders, so the EMA row ends up above the cog header: [cogHeader, a,
     * b] with b as EMA gives [b, cogHeader, a]. Only the first match moves. Dana.valueOf throws
     * IllegalArgumentException if danaTest names no Dana constant.
     */
    private fun moveEmaToFront() {
        val emaIndex = items.indexOfFirst {
            it is SummaryCogItem && Dana.valueOf(it.testType.danaTest) == Dana.EMA
        }

        if (emaIndex != -1) {
            val container = items[emaIndex]
            items.removeAt(emaIndex)
            items.add(0, container)
        }
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }

    /**
     * The lazy block builds the map once, on the first call to getDelegates, and every later call
     * returns that same map.
     */
    private val delegateAdapters by lazy {
        val adapters = SparseArray<ViewTypeDelegateAdapter>()

        adapters.put(AdapterConstants.COG_HEADER, SummaryCogHeaderDelegate())
        adapters.put(AdapterConstants.COG, SummaryCogDelegate())
        adapters.put(AdapterConstants.PSYCH_HEADER, SummaryPsychHeaderDelegate())
        adapters.put(AdapterConstants.PSYCH, SummaryPsychDelegate())
        adapters.put(AdapterConstants.ICON_INFO, SummaryInfoDelegate())
        adapters.put(AdapterConstants.SCREENING_HEADER, SummaryScreeningHeaderDelegate())

        adapters
    }

    /**
     * Replaces whatever items already holds, so each call yields a single set of headers;
     * moveEmaToFront then scans the whole new list.
     */
    fun updateItems(itemViews: List<ViewType>) {
        items.clear()
        items.addAll(insertHeaders(itemViews))
        moveEmaToFront()
        notifyDataSetChanged()
    }
}
