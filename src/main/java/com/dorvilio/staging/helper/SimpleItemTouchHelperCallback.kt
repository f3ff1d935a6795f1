package com.dorvilio.staging.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleItemTouchHelperCallback(
    private val mAdapter: ItemTouchHelperAdapter,
    private val rv: RecyclerView,
    private var swipeEnabled: Boolean
) : ItemTouchHelper.Callback() {

    /**
     * Set by onMove and cleared on the next idle state, so onDragFinished fires once per drag that
     * actually moved an item, not when an item is picked up and dropped in place.
     */
    private var dragged = false

    /**
     * Drags never start from a long press alone; they have to be started explicitly through the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grids drag in all four directions; lists drag up/down and swipe sideways
        if(recyclerView.layoutManager is GridLayoutManager) {
            return makeMovementFlags(0xF, 0)
        }
        else {
            val dragFlags = 0x3
            val swipeFlags = 0x30
            return makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        dragged = true
        return mAdapter.onItemMove(source.adapterPosition, target.adapterPosition)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // This runs after every single position swap, so one drag can call onMoveCompleted many
        // times; onDragFinished marks the end of the whole drag.
        mAdapter.onMoveCompleted()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A swipe reaches the adapter only while swiping is enabled.
        if(swipeEnabled)
            mAdapter.onItemDismiss(viewHolder.adapterPosition, rv)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder is ItemTouchHelperViewHolder)
                .takeIf { it }
                ?.let { viewHolder as? ItemTouchHelperViewHolder }
                ?.onItemSelected()

        }
        if(actionState == ItemTouchHelper.ACTION_STATE_IDLE && dragged) {
            dragged = false
            mAdapter.onDragFinished()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Restores the alpha that onChildDraw lowers during a swipe, so a returned or recycled
        // view is not left faded.
        viewHolder.itemView.alpha = 1.0f
        (viewHolder is ItemTouchHelperViewHolder)
            .takeIf { it }
            ?.let { viewHolder as? ItemTouchHelperViewHolder }
            ?.onItemClear()
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // During an enabled swipe the default drawing is skipped and the view is faded and moved
        // here instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && swipeEnabled) {
            // The fade is linear with distance. At dX = -300 on a 600 px wide item, alpha is 0.5,
            // and it reaches 0 at the full width.
            val alpha = 1 - Math.abs(dX) / viewHolder.itemView.width.toFloat()
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        }
        else {
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    companion object
}
