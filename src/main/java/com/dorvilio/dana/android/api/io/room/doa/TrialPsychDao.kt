/*
 * Declares Room access to RMTrialPsych records, with reads of all rows or rows per test id, single
 * and batch inserts, and a bulk delete.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorvilio.dana.android.api.io.models.android.RMTrialPsych

@Keep
@Dao
interface TrialPsychDao {
	@Query("")
	fun getAll(): List<RMTrialPsych>

	@Query("")
	fun getAllByTest(testId: Int): List<RMTrialPsych>

	/**
	 * Returns the row id Room assigns to the inserted record.
	 */
	@Insert
	fun createTrial(rmTrialPsych: RMTrialPsych): Long

	@Insert
	fun createTrials(rmTrialPsychs: List<RMTrialPsych>)

	@Query("")
	fun deleteAll()
}
