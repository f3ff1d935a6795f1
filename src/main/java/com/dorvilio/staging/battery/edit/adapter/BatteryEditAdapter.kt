/*
 * Backs a reorderable, swipe-removable RecyclerView list of BatteryEditItem rows. One delegate,
 * registered under AdapterConstants.BATTERY_EDIT_ITEM, creates and binds the rows, while the
 * ItemTouchHelperAdapter callbacks change the shared items list in place and notify the view.
 * Moves only swap positions during a drag; when the drag ends the whole list is rebuilt so that
 * names recomputed from the new order are shown. Removal, undo and drag end each report to the
 * optional drag listener through onItemsChanged.
 */
package com.dorvilio.staging.battery.edit.adapter

import android.graphics.Color
import android.util.SparseArray
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.staging.battery.edit.model.BatteryEditItem
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.ItemTouchHelperAdapter
import com.dorvilio.staging.helper.OnStartDragListener
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.google.android.material.snackbar.Snackbar
import java.util.Collections

class BatteryEditAdapter(
        private val dragListener: OnStartDragListener?,
        val listener: OnBatteryEditAction
) : BaseAdapter(), ItemTouchHelperAdapter {

    override fun getDelegates() = delegateAdapters

    /**
     * Built lazily on first access through getDelegates, and it passes on the constructor's
     * listeners; only the battery edit view type is registered.
     */
    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> by lazy {
        SparseArray<ViewTypeDelegateAdapter>().apply {
            put(
                    AdapterConstants.BATTERY_EDIT_ITEM,
                    BatteryEditDelegate(dragListener, listener)
            )
        }
    }

    /**
     * Removes the row, reports the change at once and shows a long snackbar naming the removed
     * test with a red undo action; an undo reports the change a second time.
     */
    override fun onItemDismiss(position: Int, rv: RecyclerView) {
        val itemToRemove = items[position] as BatteryEditItem
        items.removeAt(position)
        notifyItemRemoved(position)
        Snackbar.make(rv, "${rv.context.getString(R.string.removed)} ${itemToRemove.testType.testName}" , Snackbar.LENGTH_LONG)
                .setAction(rv.context.getString(R.string.undo)) {
                    // Undo reinserts at the original index, kept within the current list size,
                    // which only matches the removed slot if no other item was removed or moved in between.
                    val insertAt = position.coerceAtMost(items.size)
                    items.add(insertAt, itemToRemove)
                    notifyItemInserted(insertAt)
                    dragListener?.onItemsChanged()
                }
                .apply {
                    setActionTextColor(Color.RED)
                    view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
                }
                .show()
        dragListener?.onItemsChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Only the two given positions are exchanged, and test names stay as they were until
        // onDragFinished recalculates them.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onDragStarted() {
        dragListener?.onDragStarted()
    }

    override fun onDragFinished() {
        // The names depend on order, so the test types are gathered in current list order and each
        // result is read back by the same index; any item that is not a BatteryEditItem makes the
        // cast throw.
        val testList = items.toList().map { (it as BatteryEditItem).testType }
        val testListRecalculated = getPrettyTestNamesAndAssignIsRecall(ArrayList(testList))
        val newItems = items.mapIndexed { index, viewType ->
            val viewTypeCasted = viewType as BatteryEditItem
            viewTypeCasted.copy(testType = testListRecalculated[index])
        }
        // This method replaces the list to allow for notifications of the items with updated
        // recalculated names
        setItems(ArrayList(newItems))
        notifyDataSetChanged()
        dragListener?.onItemsChanged()
    }

    /**
     * Changes action mode on the existing items in place, and the delegate reads it on rebind to
     * show or hide the delete and drag handles; other row types are skipped.
     */
    fun setAllSelected(selected: Boolean) {
        for (item in items) {
            if (item is BatteryEditItem) {
                item.actionModeEnabled = selected
            }
        }
        notifyDataSetChanged()
    }

    interface OnBatteryEditAction {
        fun onItemClicked(testType: TestType, position: Int)
        fun onDeleteClicked(position: Int)
    }

    /**
     * itemCount is read before addAll, so the start position passed to the insert notice is the
     * first of the new rows.
     */
    fun addItems(itemViews: List<ViewType>) {
        val start = itemCount
        items.addAll(itemViews)
        notifyItemRangeInserted(start, itemViews.size)
    }

    fun getAllItems(): ArrayList<ViewType> {
        return items
    }

    /**
     * Overwrites one slot and rebinds only that row; a position outside the list makes the set
     * throw.
     */
    fun replaceItem(newItem: ViewType, position: Int) {
        items[position] = newItem
        notifyItemChanged(position)
    }
}
