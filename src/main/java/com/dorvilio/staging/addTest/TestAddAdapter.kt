/*
 * Holds the rows of the add-test list and draws each one through a single delegate registered
 * under TEST_ADD_ITEM. Rows report taps to this adapter, which redraws and tells the fragment
 * whether any row is still selected. Every item is cast to TestAddItem, so only such items may be
 * added.
 */
package com.dorvilio.staging.addTest

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class TestAddAdapter(private val callback: TestAddAdapterCallback) : BaseAdapter(),
    TestAddAdapterCallback {

    /**
     * Built on first access; the delegate gets this adapter as its callback, so row taps come back
     * to onSelectionChanged below.
     */
    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> by lazy {
        val delegates = SparseArray<ViewTypeDelegateAdapter>()
        delegates.put(AdapterConstants.TEST_ADD_ITEM, TestAddItemDelegate(this))
        delegates
    }

    /**
     * The incoming flag is ignored and selection is recomputed from the items, so a tap that
     * deselects the last row sends false to the fragment.
     */
    override fun onSelectionChanged(selected: Boolean) {
        notifyDataSetChanged()
        callback.onSelectionChanged(isAllChecked())
    }

    // True when at least one item is selected
    private fun isAllChecked(): Boolean = items.any {
        (it as TestAddItem).selected
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    fun addItems(itemViews: MutableList<ViewType>) {
        // Appends without clearing, so each call adds to the rows already shown.
        items.addAll(itemViews)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        items.forEach {
            (it as TestAddItem).selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps list order, and returns an empty list when nothing is selected.
     */
    fun getSelectedTests(): ArrayList<TestType> = items.filter {
        (it as TestAddItem).selected
    }.map { (it as TestAddItem).testType } as ArrayList<TestType>
}
