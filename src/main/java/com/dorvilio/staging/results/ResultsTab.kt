/*
 * Lists the results screen tabs in summary, graph, raw data order, each pairing a label string
 * with an icon drawable.
 */
package com.dorvilio.staging.results

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvilio.staging.full.R

enum class ResultsTab(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    SUMMARY(R.string.tab_summary, R.drawable.ic_description),
    GRAPH(R.string.tab_graph, R.drawable.ic_equalizer),
    RAW_DATA(R.string.tab_details, R.drawable.ic_format_list_bulleted)
}
