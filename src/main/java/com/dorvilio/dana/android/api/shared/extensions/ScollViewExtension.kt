/*
 * Reports whether a ScrollView's first child plus vertical padding exceeds the view's height, less
 * an optional dp allowance; with no child it returns false.
 */
package com.dorvilio.dana.android.api.shared.extensions

import android.widget.ScrollView

fun ScrollView.canScroll(): Boolean {
    return canScrollWithOffset()
}

fun ScrollView.canScrollWithOffset(offsetInDp: Int = 0): Boolean {
    var isScrollable = false

    val item = getChildAt(0)
    item?.let { child ->
        val childHeight = child.height
        isScrollable = height < childHeight + paddingTop + paddingBottom - offsetInDp.toPixels()
    }

    return isScrollable
}
