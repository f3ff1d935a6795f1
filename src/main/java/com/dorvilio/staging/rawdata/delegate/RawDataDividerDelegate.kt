/*
 * Supplies the view holder for divider items; it inflates item_results_divider and has nothing to
 * bind or reset.
 */
package com.dorvilio.staging.rawdata.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class RawDataDividerDelegate : ViewTypeDelegateAdapter {

    inner class DividerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_results_divider))

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // A divider has no data to bind
    }

    /**
     * Each call inflates a new holder. All dividers look the same, so no per-item state is kept.
     */
    override fun createViewHolder(parent: ViewGroup): DividerViewHolder {
        return DividerViewHolder(parent)
    }

}
