/*
 * Applies a bundled Nunito font in bold to the tab labels of a TabLayout.
 */
package com.dorvilio.staging.extension

import android.content.res.AssetManager
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

fun TabLayout.applyTabFont(mgr: AssetManager) {

    val typeface = Typeface.createFromAsset(mgr, "fonts/Nunito-Medium.ttf")

    // Assumes the first child holds one ViewGroup per tab. The loops restyle only the TextViews
    // that are direct children of each tab.
    val vg = this.getChildAt(0) as ViewGroup

    for (j in 0 until vg.childCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        val tabChildCount = vgTab.childCount
        for (i in 0 until tabChildCount) {
            val tabViewChild = vgTab.getChildAt(i)
            if (tabViewChild is TextView) {
                try {
                    tabViewChild.setTypeface(typeface, Typeface.BOLD)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }

            }
        }
    }
}
