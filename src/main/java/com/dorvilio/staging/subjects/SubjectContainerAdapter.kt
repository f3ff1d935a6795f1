/*
 * Feeds the subject list screen: it maps the loading, subject and header view types to their
 * delegates and replaces the item list wholesale, with a header row in front by default.
 */
package com.dorvilio.staging.subjects

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.LoadingDelegateAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SubjectContainerAdapter(private val listener: SubjectFragment.OnSubjectItemClickListener) :
    BaseAdapter() {

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }

    private val delegateAdapters by lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(AdapterConstants.LOADING, LoadingDelegateAdapter())
            put(AdapterConstants.SUBJECT, SubjectAdapter(listener))
            put(AdapterConstants.SUBJECT_HEADER, SubjectHeaderAdapter())
        }
    }

    fun setItems(newItemViews: List<ViewType>, withHeader: Boolean = true) {
        // Copies into a new mutable list, so inserting the header never changes the caller's list.
        val newItemsCopy = newItemViews.map { it as ViewType }.toMutableList()
        items.clear()
        if (withHeader) {
            // The header is told whether the incoming list was empty, which picks its text.
            newItemsCopy.add(0, SubjectHeaderItem(newItemViews.isEmpty()))
        }
        items.addAll(newItemsCopy)
        notifyDataSetChanged()
    }

    fun removeHeader() {
        // Expects the header at index 0, as setItems leaves it when withHeader is true.
        items.removeAt(0)
        notifyItemRemoved(0)
    }

}
