/*
 * A ViewPager that ignores all touch input until isSwipeEnabled is set to true.
 */
package com.dorvilio.staging.shared.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Overrides the viewpager to block swipe actions unless swiping is enabled.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var isSwipeEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When swiping is disabled, && short-circuits so the ViewPager never sees the gesture and
        // false is returned, leaving the touch to the children.
        return isSwipeEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return this.isSwipeEnabled && super.onTouchEvent(ev)
    }
}
