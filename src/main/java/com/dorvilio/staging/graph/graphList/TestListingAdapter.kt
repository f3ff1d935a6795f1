/*
 * Lists tests in a RecyclerView by handing BaseAdapter one delegate per view-type constant, COG
 * and PSYCH. replaceItems swaps the whole item list.
 */
package com.dorvilio.staging.graph.graphList

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.graph.graphList.delegates.TestListCogDelegate
import com.dorvilio.staging.graph.graphList.delegates.TestListPsychDelegate
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class TestListingAdapter : BaseAdapter() {

    /**
     * The map is built on first access and the same instances are reused on every later
     * getDelegates call.
     */
    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> by lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(AdapterConstants.COG, TestListCogDelegate())
            put(AdapterConstants.PSYCH, TestListPsychDelegate())
        }
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }

    fun replaceItems(itemViews: List<ViewType>) {
        with(items) {
            clear()
            addAll(itemViews)
        }
        // The list is replaced wholesale without diffing, so every row is rebound. Passing an
        // empty list clears the display.
        notifyDataSetChanged()
    }

}
