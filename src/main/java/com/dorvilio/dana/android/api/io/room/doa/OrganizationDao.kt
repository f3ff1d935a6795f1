/*
 * Room access to table_organizations keyed by org_id. Covers listing, lookup, and insert, update
 * and delete of single rows, plus clearing the table.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMOrganization

@Keep
@Dao
interface OrganizationDao {

  @Query("SELECT * FROM table_organizations")
  fun getAll(): List<RMOrganization>

  /**
   * Returns null when no organization has that org_id.
   */
  @Query("SELECT * FROM table_organizations WHERE org_id is :id")
  fun getOneById(id: Int): RMOrganization?

  @Query("DELETE FROM table_organizations")
  fun deleteAll()

  @Insert
  fun createOrganization(organization: RMOrganization)

  @Insert
  fun createOrganizations(organizations: List<RMOrganization>)

  @Update
  fun update(organization: RMOrganization)

  @Delete
  fun remove(organization: RMOrganization)
}
