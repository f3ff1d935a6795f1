/*
 * Implements FileProvider by joining filename onto the directory returned by
 * getExternalFilesDir("exports") and returning the absolute path of the result.
 */
package com.dorvilio.staging.di

import android.content.Context
import com.dorvilio.staging.exports.FileProvider
import java.io.File

/**
 * Puts each exported file in the app's external "exports" directory.
 */
class MyProviderFiler : FileProvider {
    override fun getFilePath(context: Context, filename: String): String =
        File(context.getExternalFilesDir("exports"), filename).absolutePath
}
