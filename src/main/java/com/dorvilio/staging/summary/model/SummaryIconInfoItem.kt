/*
 * Row model for the icon info row, flagged by showInfo, with the ICON_INFO view type.
 */
package com.dorvilio.staging.summary.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

class SummaryIconInfoItem(val showInfo: Boolean) : ViewType {
    override fun getViewType(): Int = AdapterConstants.ICON_INFO
}
