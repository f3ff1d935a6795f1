/*
 * Supplies the clickable header row that shows or hides the archived tests in TestAdapter. Binding
 * rotates its chevron from the adapter's showArchived flag, and a tap asks the adapter to toggle
 * that flag.
 */
package com.dorvilio.staging.edittest.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.edittest.TestAdapter
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class ArchiveViewDelegate(
    private val adapter: TestAdapter
) : ViewTypeDelegateAdapter {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ChevronViewHolder(parent)
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as ChevronViewHolder).bindChevron()
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    inner class ChevronViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_archived_view)) {
        /**
         * The chevron sits at 90 degrees while archived rows are shown and at 0 otherwise. Both
         * branches set the rotation, so a reused holder never keeps a stale angle.
         */
        fun bindChevron() {
            itemView.setOnClickListener(::onRowClicked)
            if (adapter.showArchived) {
                itemView.findViewById<ImageView>(R.id.chevron).rotation = 90f
            } else {
                itemView.findViewById<ImageView>(R.id.chevron).rotation = 0f
            }
        }

        private fun onRowClicked(view: View) {
            adapter.requestToggleArchived()
        }
    }
}
