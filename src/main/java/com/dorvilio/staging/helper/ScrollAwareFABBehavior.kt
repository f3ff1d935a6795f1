/*
 * A FloatingActionButton.Behavior that accepts vertical nested scrolls and leaves other axes to
 * the default behavior. It has the (Context, AttributeSet) constructor that CoordinatorLayout
 * needs to create a behavior from XML.
 */
package com.dorvilio.staging.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollAwareFABBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int): Boolean {
        // axes must equal SCROLL_AXIS_VERTICAL exactly. A combined vertical and horizontal value
        // fails this test and falls through to super.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes)
    }

}
