/*
 * Shows a RawDataHeaderItem as a single text label. createViewHolder inflates item_results_header,
 * and each bind looks up the view binding on that view and sets the label text.
 */
package com.dorvilio.staging.rawdata.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemResultsHeaderBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.rawdata.model.RawDataHeaderItem
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class RawDataHeaderDelegate : ViewTypeDelegateAdapter {

    inner class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_results_header)) {
        fun bind(item: RawDataHeaderItem) {
            with(ItemResultsHeaderBinding.bind(itemView)) {
                resultsHeader.setText(item.label)
            }
        }
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The casts assume the adapter routes only header items and HeaderViewHolder here; other types
     * throw ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        with(holder as HeaderViewHolder) {
            bind(item as RawDataHeaderItem)
        }
    }

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(parent)
    }

}
