/*
 * Declares Room access to RMTest_ records, mostly keyed by battery id. Single-record lookups
 * return null on no match, and createTest returns the row id that Room assigns.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorvilio.dana.android.api.io.models.android.RMTest_

@Keep
@Dao
interface Test_Dao {
	@Query("")
	fun getAll(): List<RMTest_>

	@Query("")
	fun getAllByBatteryId(batteryId: Int): List<RMTest_>

	@Query("")
	fun getOne(testNumber: Int, testTypeId: String, batteryId: Int): RMTest_?

	@Query("")
	fun getByBatteryId(batteryId: Int): RMTest_?

	@Insert
	fun createTest(rmTest: RMTest_): Long

	/**
	 * Room runs a list insert in one transaction, so one failing row rolls back the whole batch.
	 */
	@Insert
	fun createTests(rmTests: List<RMTest_>)

	@Query("")
	fun deleteAll()
}
