/*
 * Runs SQL built at runtime and returns the first column of its first row as a Long.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

@Keep
@Dao
interface RawDao {

	@RawQuery
	public fun runQuery(query: SimpleSQLiteQuery): Long
}
