/*
 * Backs a RecyclerView with one list of ViewType items and hands creating, binding and recycling
 * of each row to a delegate looked up by the item's view type. The add, remove, clear and update
 * methods send the matching RecyclerView notification after changing the list, but setItems and
 * edits made through getItems or the public field send none.
 */
package com.dorvilio.staging.shared.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   private val loadingEnabled = true
   private var loadingShown = true
   private var lastPosition = -1
   @JvmField var items: ArrayList<ViewType> = arrayListOf()
   private val loadingItem = object : ViewType {
      override fun getViewType() = AdapterConstants.LOADING
   }

   /**
    * Must hold a delegate for every view type an item can report, since each create, bind and
    * recycle call looks one up by that key.
    */
   protected abstract fun getDelegates(): SparseArray<ViewTypeDelegateAdapter>

   override fun getItemCount() = items.size

   /**
    * The id is the position itself, so an item's id changes whenever an item before it is added or
    * removed.
    */
   override fun getItemId(position: Int): Long = position.toLong()

   override fun getItemViewType(position: Int) = items[position].getViewType()

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val delegateAdapter = getDelegates()[getItemViewType(position)]
      val item = items[position]
      delegateAdapter.bindViewHolder(holder, item)
   }

   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ) = getDelegates()[viewType].createViewHolder(parent)

   override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = holder.itemView.clearAnimation()

   override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      super.onViewRecycled(holder)
      val adapter = getDelegates()[holder.itemViewType]
      adapter.recycleViewHolder(holder)
   }

   fun addItem(item: ViewType) {
      items.add(item)
      // itemCount is read after the add, so the new item's index is one less than it.
      notifyItemInserted(itemCount - 1)
   }

   fun clearItems() {
      items.clear()
      lastPosition = -1
      notifyDataSetChanged()
   }


   fun removeItem(item: ViewType) {
      val index = items.indexOf(item)
      if (index != -1) {
         items.removeAt(index)
         notifyItemRemoved(index)
      }
   }

   fun getItems(): ArrayList<ViewType> {
      return items
   }

   /**
    * Swaps in the caller's list without any notification.
    */
   fun setItems(items: ArrayList<ViewType>) {
      this.items = items
   }

   fun updateItem(item: ViewType) {
      val index = items.indexOf(item)
      if (index != -1) {
         notifyItemChanged(index)
      }
   }
}
