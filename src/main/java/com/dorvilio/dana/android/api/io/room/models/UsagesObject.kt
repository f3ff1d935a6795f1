/*
 * Wraps a mutable list of Usage, starting empty, so the list serializes as a single object.
 */
package com.dorvilio.dana.android.api.io.room.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class UsagesObject {
    var usages: ArrayList<Usage> = arrayListOf()
}
