/*
 * A list-row marker whose only behavior is returning ARCHIVE_VIEW as its view type.
 */
package com.dorvilio.staging.edittest.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

class ArchivedViewType : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.ARCHIVE_VIEW
    }
}
