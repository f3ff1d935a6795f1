/*
 * Maps an export file name to the full path where it is written.
 */
package com.dorvilio.staging.exports

import android.content.Context

interface FileProvider {
    fun getFilePath(
        context: Context,
        filename: String,
    ): String
}
