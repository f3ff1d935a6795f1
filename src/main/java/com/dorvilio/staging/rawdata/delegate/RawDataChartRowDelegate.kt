/*
 * Renders one RawDataChartRow as a row of equally weighted text cells with thin gray dividers
 * between them, colored by rowNumber. A null rowNumber gives white text on a fixed blue, 0 gives
 * black text on white, and any other value gives black text on colorAccentAlpha. createViewHolder
 * inflates a holder, and bind rebuilds its cells on every binding.
 */
package com.dorvilio.staging.rawdata.delegate

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.dpToPx
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.rawdata.model.RawDataChartRow
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class RawDataChartRowDelegate : ViewTypeDelegateAdapter {

    inner class ChartRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_results_chart_columns)) {
        fun bind(item: RawDataChartRow) {
            with(itemView as LinearLayout) {
                // Cells from an earlier binding are dropped first, because a reused holder may
                // have had a different number of columns.
                removeAllViews()

                item.columnValues.forEachIndexed { index, label ->
                    val color = if (item.rowNumber != null) Color.BLACK else Color.WHITE
                    addView(createCellView(context, label, color))
                    // Dividers go only between cells, so n values give n cells and n-1 dividers.
                    if (index + 1 < item.columnValues.size) addView(createDividerView(context))
                }

                val bgColor = (if (item.rowNumber == null) {
                    Color.parseColor("#005696")
                } else if (item.rowNumber == 0) {
                    Color.WHITE
                } else {
                    ContextCompat.getColor(context, R.color.colorAccentAlpha)
                })

                setBackgroundColor(bgColor)
            }
        }
    }

    /**
     * Pixel width of 1dp, held at -1 until the first divider is made. It is computed once and
     * reused for every holder of this delegate.
     */
    private var dividerWidth = -1

    private fun createCellView(context: Context, s: String, textColor: Int): TextView {
        val tv = TextView(context)
        tv.text = s
        tv.gravity = Gravity.START
        tv.setTextSize(12f)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.setTextColor(textColor)
        // Every cell gets the same weight, so all columns are treated alike when the row's width
        // is shared out.
        lp.weight = 1f
        tv.layoutParams = lp

        return tv
    }

    private fun createDividerView(context: Context): View {
        if (dividerWidth < 0) dividerWidth = context.dpToPx(1F)
        val v = View(context)
        v.layoutParams = LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        v.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        return v
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Assumes the adapter passes only a ChartRowViewHolder and a RawDataChartRow here;
        // anything else fails the cast.
        with(holder as ChartRowViewHolder) {
            bind(item as RawDataChartRow)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ChartRowViewHolder {
        return ChartRowViewHolder(parent)
    }

}
