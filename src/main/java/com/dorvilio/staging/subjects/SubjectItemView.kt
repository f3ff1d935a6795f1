/*
 * Pairs a subject with its last battery, which may be null, as one row that reports the SUBJECT
 * view type to the adapter.
 */
package com.dorvilio.staging.subjects

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject

data class SubjectItemView(val subject: Subject, val lastBattery: Battery?) : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.SUBJECT
    }
}
