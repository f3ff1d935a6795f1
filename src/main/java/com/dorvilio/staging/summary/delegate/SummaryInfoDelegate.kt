/*
 * Inflates the item_icon_info layout and, on each bind, shows or removes the icon group according
 * to the item's showInfo flag.
 */
package com.dorvilio.staging.summary.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.summary.model.SummaryIconInfoItem

class SummaryInfoDelegate : ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) = Unit

    /**
     * The adapter must pass a SummaryIconInfoItem here, or the cast throws.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SummaryInfoViewHolder).bindItem(item as SummaryIconInfoItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryInfoViewHolder(parent)
    }

    inner class SummaryInfoViewHolder( parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_icon_info)) {
        fun bindItem(item: SummaryIconInfoItem) {
            with (itemView.findViewById<View>(R.id.item_icon_group)) {
                // GONE rather than INVISIBLE, so the hidden group takes no space. The flag is
                // applied on every bind, so a recycled row does not keep an old state.
                visibility = if (item.showInfo) View.VISIBLE else View.GONE
            }
        }
    }
}
