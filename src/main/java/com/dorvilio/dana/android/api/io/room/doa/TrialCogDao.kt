/*
 * Declares Room access to RMTrialCog records: all rows, rows per test id, or one row by id (null
 * if absent). createTrialCog returns the new row id.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog

@Keep
@Dao
interface TrialCogDao {
	@Query("")
	fun getAll(): List<RMTrialCog>

	@Query("")
	fun getAllForTest(testId: Int): List<RMTrialCog>

	@Query("")
	fun getOneById(id: Int): RMTrialCog?

	@Insert
	fun createTrialCog(rmTrialCog: RMTrialCog): Long

	@Insert
	fun createTrials(rmTrialCogs: List<RMTrialCog>)

	/**
	 * Room matches the stored row by the object's primary key.
	 */
	@Update
	fun update(rmTrialCog: RMTrialCog)

	@Query("")
	fun deleteAll()
}
