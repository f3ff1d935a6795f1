/*
 * Feeds subject result items into a RecyclerView through the shared delegate-based adapter,
 * registering one delegate for the results item view type that routes clicks to the fragment
 * listener.
 */
package com.dorvilio.staging.subjectresults.adapter

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.subjectresults.SubjectResultFragment

class SubjectResultsAdapter(val listener: SubjectResultFragment.OnResultItemClicked) : BaseAdapter() {

    /**
     * Built once, on the first getDelegates call; the lazy wrapper keeps returning the same
     * SparseArray afterwards.
     */
    private val delegateAdaptersLazy = lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(AdapterConstants.RESULTS_ITEM, SubjectResultsDelegate(listener))
        }
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdaptersLazy.value
    }

    /**
     * Appends to the existing items rather than replacing them, then redraws the whole list.
     */
    fun addItems(itemViews: List<ViewType>) {
        items.addAll(itemViews.map { it })
        notifyDataSetChanged()
    }
}
