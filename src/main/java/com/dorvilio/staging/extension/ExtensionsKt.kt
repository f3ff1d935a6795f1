/*
 * General helpers for date reformatting, density conversion, view inflation and visibility.
 */
package com.dorvilio.staging.extension

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reformats a date such as 05 Mar 2021 into 03/05/2021, both in US English. Text not matching dd
 * MMM yyyy makes parse throw ParseException.
 */
fun String.convertDateFormat(): String? {
    val displayedDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
    val stringToDateFormat = displayedDateFormat.parse(this)

    val calendarFormat: DateFormat =
        SimpleDateFormat("MM/dd/yyyy", Locale.US)

    return stringToDateFormat?.let {
        calendarFormat.format(it)
    }
}

fun Context.dpToPx(dp: Float): Int {
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
    // + 0.5 = 26.75, so 26.
    return (dp * displayMetrics.density + 0.5f).toInt()
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View
        = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}
