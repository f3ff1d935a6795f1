/*
 * Draws the line_divider drawable beneath each attached child of a RecyclerView. Each divider
 * spans the parent's width inside its left and right padding. Using onDrawOver paints the dividers
 * on top of the item views.
 */
package com.dorvilio.staging.helper

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.staging.full.R

class SimpleDividerItemDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Loaded again on every draw pass. If it resolves to null, the loop still runs but draws
        // nothing.
        val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.line_divider)
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // childCount covers only the views currently attached, not every adapter item.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, bottom 200, margin 8 and height 2 give bounds from
            // 208 to 210.
            val dividerTop = child.bottom + params.bottomMargin
            if (dividerDrawable != null) {
                val dividerBottom = dividerTop + dividerDrawable.intrinsicHeight

                dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                dividerDrawable.draw(c)
            }
        }
    }
}
