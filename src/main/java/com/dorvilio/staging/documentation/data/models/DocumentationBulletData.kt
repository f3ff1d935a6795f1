/*
 * List item for documentation text. getViewType returns DOCUMENTATION_BULLET_ITEM, so an adapter
 * that dispatches on ViewType can tell bullet rows from section rows.
 */
package com.dorvilio.staging.documentation.data.models

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

/**
 * A bullet line; text is a string resource id.
 */
data class DocumentationBulletData(val text: Int) : ViewType {
    override fun getViewType() = AdapterConstants.DOCUMENTATION_BULLET_ITEM
}
