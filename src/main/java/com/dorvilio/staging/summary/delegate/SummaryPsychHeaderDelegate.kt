/*
 * Builds a static header for the survey section of the summary list. createViewHolder inflates
 * item_summary_psych_header, while binding and recycling do nothing, so the row shows only what
 * the layout defines.
 */
package com.dorvilio.staging.summary.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SummaryPsychHeaderDelegate : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder)
            = Unit

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) = Unit

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryPsychHeaderViewHolder(parent)
    }

    /**
     * Has no fields or bind method; the holder only wraps the inflated view.
     */
    class SummaryPsychHeaderViewHolder( parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_summary_psych_header))
}
