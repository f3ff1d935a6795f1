/*
 * Menu utilities for navigation drawers: one applies CustomTypefaceSpan to an item's title, and
 * the other clears the checked state of all items in a NavigationView's menu.
 */
package com.dorvilio.staging.helper

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import com.dorvilio.staging.utils.CustomTypefaceSpan
import com.google.android.material.navigation.NavigationView

object MenuHelper {
    fun applyTypeface(context: Context, menuItem: MenuItem) {
        val s = SpannableString(menuItem.title)
        // The span runs from 0 to the title's length, so it covers every character. It is written
        // back as the new title.
        s.setSpan(CustomTypefaceSpan("", context), 0, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        menuItem.title = s
    }

    fun uncheckAllItems(navigationView: NavigationView) {
        val count: Int = navigationView.menu.size()
        // getItem walks only the top-level items, so checked items inside submenus stay checked.
        for (i in 0 until count) {
            navigationView.menu.getItem(i).isChecked=false
        }
    }
}
