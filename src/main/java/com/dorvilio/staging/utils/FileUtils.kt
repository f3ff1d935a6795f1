/*
 * Executes a raw SQL script resource against the Room database, one line at a time, through the
 * raw DAO.
 */
package com.dorvilio.staging.utils

import androidx.sqlite.db.SimpleSQLiteQuery
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.StagingApplication
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.InputStreamReader

/** Runs every line of the given raw resource as a separate SQL statement. */
fun runRawSqlScript(resId: Int, database: ApiDatabase): Nothing? {
    // Reads through the application singleton's resources, so StagingApplication.instance must be
    // set before this is called.
    val inputStream = StagingApplication.instance.resources.openRawResource(resId)
    val `in` = DataInputStream(inputStream)
    val br = BufferedReader(InputStreamReader(`in`))
    var line = br.readLine()
    while (line != null) {
        val sqlQuery = SimpleSQLiteQuery(line)
        database.rawDao().runQuery(sqlQuery)

        line = br.readLine()
    }
    `in`.close()
    // Always returns null, and an empty resource runs no statements.
    return null
}
