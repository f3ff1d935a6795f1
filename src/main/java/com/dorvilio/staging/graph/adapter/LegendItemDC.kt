/*
 * Item callback that lets DiffUtil match legend rows across list updates by testName. A matched
 * row is rebound only when the two items are not equal.
 */
package com.dorvilio.staging.graph.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dorvilio.staging.graph.model.LegendItem

/**
 * Legend rows are the same row when they name the same test; their contents match when colour and
 * name are equal.
 */
class LegendItemDC : DiffUtil.ItemCallback<LegendItem>() {
    override fun areItemsTheSame(oldItem: LegendItem, newItem: LegendItem) = oldItem.testName == newItem.testName

    override fun areContentsTheSame(oldItem: LegendItem, newItem: LegendItem) = oldItem == newItem
}
