/*
 * Contract that BaseAdapter calls for each view type: create a holder, bind an item to it, and
 * clean it up on recycle.
 */
package com.dorvilio.staging.shared.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType

interface ViewTypeDelegateAdapter {

    fun recycleViewHolder(holder: RecyclerView.ViewHolder)

    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType)

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
