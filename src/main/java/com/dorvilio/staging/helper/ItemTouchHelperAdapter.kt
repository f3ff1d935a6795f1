package com.dorvilio.staging.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Interface to notify an adapter of relevant callbacks from
 * [androidx.recyclerview.widget.ItemTouchHelper.Callback].
 */
interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a swipe or drag-n-drop operation.
     */
    fun onItemSelected() {}

    /**
     * Called when an item has completed its movement, so that it can move back to its default
     * appearance.
     */
    fun onItemClear() {}

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and NOT at the end of a "drop" event.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called when an item has been dismissed by a swipe.
     */
    fun onItemDismiss(position: Int, view : RecyclerView)

    /**
     * Called after each single move; the end of the whole drag comes through [onDragFinished].
     */
    fun onMoveCompleted() {}

    fun onDragStarted()

    fun onDragFinished()

}
