/*
 * Declares Room access to RMUser records, where lookups by id or by username and password return
 * null when no row matches.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorvilio.dana.android.api.io.models.android.RMUser

@Keep
@Dao
interface UserDao {
	@Query("")
	fun getAll(): List<RMUser>

	@Query("")
	fun getOneById(id: Int): RMUser?

	@Query("")
	fun getByCreds(username: String, password: String): RMUser?

	@Insert
	fun createUser(rmUser: RMUser)

	@Insert
	fun createUsers(rmUsers: List<RMUser>)

	/**
	 * Room finds the row to change by the object's primary key.
	 */
	@Update
	fun update(rmUser: RMUser)

	@Query("")
	fun deleteAll()
}
