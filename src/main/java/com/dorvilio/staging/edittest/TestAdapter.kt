/*
 * Feeds the test-editing list, which mixes cog and psych test rows with one archive toggle row.
 * Each view type constant maps to a delegate that holds this adapter and calls back into it; the
 * adapter forwards those calls to EditItemListener. Archive and hide switches reach the listener
 * only while a network is available; offline, the row is redrawn and an error is shown instead.
 */
package com.dorvilio.staging.edittest

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.edittest.delegates.ArchiveViewDelegate
import com.dorvilio.staging.edittest.delegates.EditTestCogDelegate
import com.dorvilio.staging.edittest.delegates.EditTestPsychDelegate
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class TestAdapter(
    private val listener: EditItemListener,
) : BaseAdapter() {

    /**
     * Read by TestFragment to decide whether archived tests follow the toggle row; changing it
     * does not redraw anything by itself.
     */
    var showArchived = false

    private val delegateAdapters by lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(AdapterConstants.COG, EditTestCogDelegate(this@TestAdapter))
            put(AdapterConstants.PSYCH, EditTestPsychDelegate(this@TestAdapter))
            put(AdapterConstants.ARCHIVE_VIEW, ArchiveViewDelegate(this@TestAdapter))
        }
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    fun openTest(testType: EditTestItem) {
        listener.onEditTest(testType)
    }

    fun requestToggleArchived() {
        listener.onToggleArchived()
    }

    fun updateArchived(item: EditTestItem, archived: Boolean) {
        if (ApiNetworking.isNetworkAvailable(StagingApplication.getInstance())) {
            listener.onArchiveChanged(item, archived)
        } else {
            // Redraws the row so its switch shows the item's unchanged state again.
            notifyItemChanged(items.indexOf(item))
            listener.showCreateError()
        }
    }

    fun updateHideOnAssessmentList(item: EditTestItem, hide: Boolean) {
        if (ApiNetworking.isNetworkAvailable(StagingApplication.getInstance())) {
            listener.onHideChanged(item, hide)
        } else {
            notifyItemChanged(items.indexOf(item))
            listener.showCreateError()
        }
    }

    /**
     * Replaces every item and refreshes the whole list at once.
     */
    fun replaceItems(value: List<ViewType>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    interface EditItemListener {
        fun onEditTest(testType: EditTestItem)
        fun onArchiveChanged(item: EditTestItem, archived: Boolean)
        fun onToggleArchived()
        fun showCreateError()
        fun onHideChanged(item: EditTestItem, hide: Boolean)
    }
}
