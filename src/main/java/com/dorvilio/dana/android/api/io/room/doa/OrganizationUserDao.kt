/*
 * Room access to table_organization_users, linking user_id to organization_id. Covers lookup by
 * user, listing all or per organization, inserts, update and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser

@Keep
@Dao
interface OrganizationUserDao {

  @Insert
  fun createOrgUsers(orgUsers: List<RoomOrganizationUser>)

  @Insert
  fun createOrgUser(orgUser: RoomOrganizationUser)

  /**
   * A user linked to several organizations yields only the first row SQLite returns; returns null
   * when the user has no link.
   */
  @Query("SELECT * FROM table_organization_users WHERE user_id is :id LIMIT 1")
  fun getByUserId(id: Int): RoomOrganizationUser?

  @Query("delete from table_organization_users")
  fun deleteAll()

  @Query("select * from table_organization_users")
  fun getAll(): List<RoomOrganizationUser>

  /**
   * Returns an empty list for an organization with no users.
   */
  @Query("select * from table_organization_users where organization_id IS :orgId")
  fun getAllFromOrg(orgId: Int): List<RoomOrganizationUser>

  /**
   * Overwrites the row with the same primary key; nothing is written if that row is absent.
   */
  @Update
  fun update(orgUser: RoomOrganizationUser)
}
