/*
 * Decides from a version response whether an update or a forced update is due, and writes result
 * JSON strings to files. One writer uses app-private storage and the other the external cache
 * directory. Both writers return false after an IOException instead of throwing.
 */
package com.dorvilio.dana.android.api.io.utils

import android.content.Context

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.models.retrofit.VersionResponse
import com.dorvilio.dana.common.api.danabase.isTimestampExpired

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Given a VersionResponse object, retuns a Pair<Boolean, Boolean> where:
 * - first = true if update is needed, else false
 * - second = true is force update is needed, else false
 */
@Keep
fun handleResponse(
    response: VersionResponse,
    useRC: Boolean,
    currentVersion: Int
): Pair<Boolean, Boolean>? {
    // Both version numbers come from the RC fields when useRC is set, so stable and RC channels
    // are checked separately.
    val forceUpgradeVersion =
        if (useRC) response.forceUpgradeRCVersion else response.forceUpgradeVersion
    val recentVersion = if (useRC) response.recentRCVersion else response.recentVersion
    // Replaces "T" with a space and drops a ".000Z" suffix before the expiry check; a missing
    // updatedAt becomes an empty string.
    val updatedAt = response.updatedAt?.replace("T", " ")?.replace(".000Z", "") ?: ""
    val isExpired = isTimestampExpired(useRC, updatedAt)

    // Both branches need isExpired, and the force check wins. With current 10, force 12 and recent
    // 11, the result is (true, true); with force 9 and recent 11, it is (true, false); if neither
    // is above 10, the result is null.
    if (forceUpgradeVersion > currentVersion && isExpired) {
        return Pair(true, true)
    } else if (recentVersion > currentVersion && isExpired) {
        return Pair(true, false)
    }
    return null
}

@Keep
fun writeFile(timeStart: String, fileContent: String, context: Context): Boolean {
    // MODE_PRIVATE replaces an existing file, so two writes with the same timeStart keep only the
    // second content.
    val fileName = "DANA_RESULT-$timeStart.json"

    try {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).apply {
            write(fileContent.toByteArray())
            close()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }

    return true
}

@Keep
fun writeJSONFileToSdCard(fileContent: String, context: Context): Boolean {

    // The nanoTime suffix gives each call its own file name instead of reusing one.
    val folderName = "DANA-RESULT-${System.nanoTime()}"

    try {
        val file = File(
            context.externalCacheDir, "$folderName.json"
        )

        if (!file.exists()) {
            file.createNewFile()
        }

        // FileWriter opened without append truncates the file, so it holds only this content.
        val fileWriter = FileWriter(file.absoluteFile)
        val bufferedWriter = BufferedWriter(fileWriter)

        bufferedWriter.write(fileContent)
        bufferedWriter.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }

    return true
}
