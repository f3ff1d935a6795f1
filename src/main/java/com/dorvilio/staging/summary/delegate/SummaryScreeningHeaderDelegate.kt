/*
 * Binds the screening header row of a summary list: the delegate casts the holder and item, and
 * HeadingViewHolder fills in the battery name, its formatted end date, the warning icon and, when
 * showCog is set, a score block. The score block shows the score rounded to a whole number. For
 * the change since the last score and the change since baseline, it shows an arrow for the
 * direction and the size of the change without its sign, followed by the date of the earlier
 * score. Nothing is held between binds, so recycling needs no cleanup.
 */
package com.dorvilio.staging.summary.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.formatBatteryEndDate
import com.dorvilio.staging.databinding.ItemScreeningHeaderBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.extension.invisible
import com.dorvilio.staging.extension.visible
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.summary.model.SummaryScreeningItem
import com.dorvilio.staging.utils.DateUtils
import java.util.Date
import java.util.Locale

class SummaryScreeningHeaderDelegate : ViewTypeDelegateAdapter {

    /**
     * Both casts assume the holder came from createViewHolder and the row is a
     * SummaryScreeningItem; any other pairing throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        holder as HeadingViewHolder
        holder.bind(item as SummaryScreeningItem)
    }

    override fun createViewHolder(parent: ViewGroup) =
        HeadingViewHolder(parent)

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {

    }

    class HeadingViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_screening_header)) {

        /**
         * A binding is made from itemView on each bind, so every view's state is set on every call
         * and nothing carries over from a recycled row.
         */
        fun bind(item: SummaryScreeningItem) = with(ItemScreeningHeaderBinding.bind(itemView)) {

            if (item.showWarning) {
                itemWarning.visibility = View.VISIBLE
            } else
                itemWarning.visibility = View.GONE

            itemScreening.text = item.battery.batteryType?.batteryName
            itemDate.text = item.battery.formatBatteryEndDate()
            //Set up cog score header
            if (!item.showCog) {
                cogScoreContainer.visibility = View.GONE
            } else {
                cogScoreContainer.visibility = View.VISIBLE
                tvBvScore.visibility = View.VISIBLE
                // "%.0f" with Locale.US rounds to a whole number with no grouping, so a score of
                // 87.6 shows as "88".
                tvBvScore.text = "${itemView.context.getString(R.string.export_bv_cog_score_prompt)} ${String.format(Locale.US, "%.0f",item.cogScore)}"
                if (item.cogScoreChange != null) {
                    // A positive change shows the up arrow and a negative one shows the down
                    // arrow. Exactly zero hides the arrow but still shows the "0" text.
                    if (item.cogScoreChange > 0) {
                        cogScoreTrendImage.visible()
                        cogScoreTrendImage.setImageResource(R.drawable.green_up_arrow)
                    } else if (item.cogScoreChange < 0) {
                        cogScoreTrendImage.visible()
                        cogScoreTrendImage.setImageResource(R.drawable.down_arrow)
                    } else
                        cogScoreTrendImage.invisible()

                    tvCogScoreChange.visible()
                    // cogScoreDate must be set whenever cogScoreChange is; if it is null, the !!
                    // throws NullPointerException during binding.
                    val date = " (" + DateUtils.formatDate(Date(item.cogScoreDate!!)) + ")"
                    // The minus sign is stripped because the arrow already gives the direction, so
                    // -4.4 renders as "4" plus the prompt and " (date)". A value such as -0.4
                    // formats to "-0" and shows as "0" with no arrow.
                    tvCogScoreChange.text = String.format(Locale.US, "%.0f", item.cogScoreChange).replace("-", "") + itemView.context.getString(R.string.export_percent_from_last_score) + date
                } else {
                    tvCogScoreChange.invisible()
                    cogScoreTrendImage.invisible()
                }

                if (item.baselineChange != null) {
                    tvBaselineChange.visible()
                    if (item.baselineChange > 0) {
                        baselineTrendImage.visible()
                        baselineTrendImage.setImageResource(R.drawable.green_up_arrow)
                    } else if (item.baselineChange < 0) {
                        baselineTrendImage.visible()
                        baselineTrendImage.setImageResource(R.drawable.down_arrow)
                    } else
                        baselineTrendImage.invisible()

                    // As above, baselineDate must be non-null whenever baselineChange is, or the
                    // !! throws.
                    val date = " (" + DateUtils.formatDate(Date(item.baselineDate!!)) + ")"
                    tvBaselineChange.text = String.format(Locale.US, "%.0f", item.baselineChange).replace("-", "") + itemView.context.getString(R.string.export_percent_from_baseline_score) + date
                } else {
                    tvBaselineChange.invisible()
                    baselineTrendImage.invisible()
                }
            }
        }
    }
}
