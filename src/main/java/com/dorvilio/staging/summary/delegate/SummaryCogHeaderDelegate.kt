/*
 * Builds the header row of the cognitive summary list, whose info buttons open explanatory
 * dialogs. One listener, held by the delegate and shared by every header, picks the dialog title
 * and message from the tapped view's id. bindHeader attaches this listener to the buttons on every
 * bind.
 */
package com.dorvilio.staging.summary.delegate

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemSummaryCogHeaderBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SummaryCogHeaderDelegate : ViewTypeDelegateAdapter {

    /**
     * Percent-correct and trend ids get their own texts; any other id, including the cognitive
     * efficiency button, falls back to the CE texts. A new button wired here needs its id added to
     * both when blocks.
     */
    private val clickListener: (View) -> Unit = { view ->
        val title = when (view.id) {
            R.id.item_pc_info -> R.string.pc_info_title
            R.id.summaryTrendInfo -> R.string.result_trend
            else -> R.string.ce_info_title
        }

        val message = when (view.id) {
            R.id.item_pc_info -> R.string.pc_info_message
            R.id.summaryTrendInfo -> R.string.trend_description
            else -> R.string.ce_info_message
        }

        AlertDialog.Builder(view.context)
            .setTitle(title).setMessage(message)
            .create().show()
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) = Unit

    /**
     * The item is ignored because the header has no data to bind.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SummaryCogHeaderViewHolder).bindHeader()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryCogHeaderViewHolder(parent)
    }

    inner class SummaryCogHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateView(R.layout.item_summary_cog_header)) {

        fun bindHeader() {
            with (ItemSummaryCogHeaderBinding.bind(itemView)) {
                ceInfo?.setOnClickListener(clickListener)
                summaryTrendInfo?.setOnClickListener(clickListener)
                pcInfo?.setOnClickListener(clickListener)
                summaryTrendInfo.setOnClickListener(clickListener)
            }
        }
    }
}
