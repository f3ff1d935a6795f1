/*
 * Reads a file from the app's private storage and wraps its text as an OkHttp request body typed
 * "application/json". Any IOException, including a missing file, is printed and produces null, so
 * callers must handle a null body.
 */
package com.dorvilio.staging.utils

import android.content.Context
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

fun readFileAsRequestBody(context: Context, file: String): RequestBody? {
    try {
        val stringBuilder = StringBuilder()
        val inputStream: FileInputStream = context.openFileInput(file)
        val inputStreamReader = InputStreamReader(inputStream)

        val reader = BufferedReader(inputStreamReader)
        var line: String? = reader.readLine()
        while (line != null) {
            // Lines are joined with no separator, so the file's line breaks are dropped from the
            // body.
            stringBuilder.append(line)
            line = reader.readLine()
        }

        inputStreamReader.close()
        inputStream.close()

        return stringBuilder.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}
