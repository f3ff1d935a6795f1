/*
 * Inflates the item_summary_ema layout for EMA summary rows and binds no data: bindItem sets
 * nothing and recycling does nothing, so the row shows only what the layout defines.
 */
package com.dorvilio.staging.summary.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SummaryCogEmaDelegate : ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        //Do nothing
    }

    /**
     * The cast holds only for holders created by this delegate's createViewHolder.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SummaryEmaViewHolder).bindItem(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryEmaViewHolder(parent)
    }

    class SummaryEmaViewHolder( parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_summary_ema)) {

        fun bindItem(item: ViewType) {
        }
    }
}
