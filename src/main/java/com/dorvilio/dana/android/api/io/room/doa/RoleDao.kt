/*
 * Room access to table_roles: list all roles, insert one or many, and empty the table.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMRole

@Keep
@Dao
interface RoleDao {

  @Query("DELETE FROM table_roles")
  fun deleteAll()

  @Query("SELECT * FROM table_roles")
  fun getAll(): List<RMRole>

  /**
   * A duplicate primary key aborts the whole list, since Room inserts it in one transaction.
   */
  @Insert
  fun createRoles(roles: List<RMRole>)

  @Insert
  fun createRole(role: RMRole)
}
