/*
 * Shows chart legend entries in a RecyclerView, where each LegendItem fills one item_legend row
 * with a color swatch and its test name. Lists are set through ListAdapter's submitList and diffed
 * by LegendItemDC.
 */
package com.dorvilio.staging.graph.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.model.LegendItem

class GraphLegendAdapter : ListAdapter<LegendItem, GraphLegendAdapter.LegendViewHolder>(LegendItemDC()) {

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
        return LegendViewHolder(parent.inflateView(R.layout.item_legend, false))
    }

    class LegendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: LegendItem) = itemView.run {
            // item.color is applied directly as a color int, so it must already be a resolved ARGB
            // value rather than a resource id.
            findViewById<View>(R.id.colorSwatch).setBackgroundColor(item.color)
            findViewById<TextView>(R.id.testName).text = item.testName
        }
    }

}
