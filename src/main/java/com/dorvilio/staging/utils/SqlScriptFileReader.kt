/*
 * Runs a SQL script stored in the app's assets against an SQLCipher database, one statement at a
 * time. executeSqlAsset opens the asset, always closes the reader and logs I/O errors, while
 * executeStatements splits the text into statements and runs them.
 */
package com.dorvilio.staging.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import net.sqlcipher.database.SQLiteDatabase
import timber.log.Timber

fun executeSqlAsset(db: SQLiteDatabase, context: Context, fileName: String) {
    if (fileName.isEmpty()) {
        Timber.d("SQL script file name is empty")
        return
    }
    Timber.d("Script found. Executing...")
    val assetManager = context.assets
    var reader: BufferedReader? = null
    try {
        val inputStream: InputStream = assetManager.open(fileName)
        reader = BufferedReader(InputStreamReader(inputStream))
        executeStatements(db, reader)
    } catch (e: IOException) {
        Timber.e("IOException: $e")
    } finally {
        if (reader != null) {
            try {
                reader.close()
            } catch (e: IOException) {
                Timber.e("IOException: $e")
            }
        }
    }
}

private fun executeStatements(
    db: SQLiteDatabase,
    reader: BufferedReader
) {
    var line: String?
    var statement: StringBuilder? = StringBuilder()
    // Lines gather until one ends in a semicolon, so 'CREATE TABLE t (' followed by 'id INTEGER);'
    // runs as one statement. Text after the last such line never runs, and whitespace after a
    // semicolon keeps that line from ending a statement.
    while (reader.readLine().also { line = it } != null) {
        statement!!.append(line).append("\n")
        if (line!!.endsWith(";")) {
            try {
                db.execSQL(statement.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            statement = StringBuilder()
        }
    }
}
