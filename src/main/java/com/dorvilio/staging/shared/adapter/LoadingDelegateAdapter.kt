/*
 * Supplies rows for the loading view type. Each holder inflates item_loading into the parent, and
 * binding and recycling do nothing, so the row always shows the same static layout whatever item
 * it gets.
 */
package com.dorvilio.staging.shared.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R

class LoadingDelegateAdapter : ViewTypeDelegateAdapter {

   class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_loading))

   override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
   }

   override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
   }

   override fun createViewHolder(parent: ViewGroup): LoadingViewHolder {
      return LoadingViewHolder(parent)
   }
}
