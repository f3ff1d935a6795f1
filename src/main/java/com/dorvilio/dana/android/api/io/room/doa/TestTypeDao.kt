/*
 * Declares Room reads and writes for RMTestType records, and Room generates the implementation at
 * build time. Single-record lookups return null when nothing matches, and the write methods take
 * whole objects.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorvilio.dana.android.api.io.models.android.RMTestType

@Keep
@Dao
interface TestTypeDao {
	@Query("")
	fun getAll(): List<RMTestType>

	@Query("")
	fun getOneById(id: String): RMTestType?

	@Query("")
	fun getOneByName(name: String): RMTestType?

	@Query("")
	fun getOneByDana(dana: String): RMTestType?

	@Insert
	fun createTestType(rmTestType: RMTestType)

	/**
	 * Update and delete find the stored row by the passed object's primary key.
	 */
	@Update
	fun update(rmTestType: RMTestType)

	@Delete
	fun remove(rmTestType: RMTestType)

	@Query("")
	fun deleteAll()

	@Query("")
	fun removeAll()
}
