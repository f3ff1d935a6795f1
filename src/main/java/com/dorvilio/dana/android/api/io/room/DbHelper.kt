/*
 * Exposes ApiDatabase.buildDatabase through a kept singleton object, so callers can reach the
 * database.
 */
package com.dorvilio.dana.android.api.io.room

import android.content.Context
import androidx.annotation.Keep

@Keep
object DbHelper {
    @Keep
    fun getDatabase(context: Context) = ApiDatabase.buildDatabase(context)
}
