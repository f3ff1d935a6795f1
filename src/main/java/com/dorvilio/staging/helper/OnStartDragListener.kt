package com.dorvilio.staging.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for manual initiation of a drag.
 */
interface OnStartDragListener {

    /**
     * Drag start and end notifications, separate from onStartDrag, which requests a drag.
     */
    fun onDragStarted()

    fun onDragEnded()

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)

    /**
     * Called when items were removed, restored or reordered.
     */
    fun onItemsChanged()


}
