/*
 * Room access to table_organization_testType, mapping org_id to test types. Covers lookup by pair,
 * per-org listing, inserts, and clearing through either of two identical deletes.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationTestType

@Keep
@Dao
interface OrganizationTestTypeDao {

  /**
   * Inserted in one transaction with the default abort strategy, so one duplicate key rejects the
   * whole list.
   */
  @Insert
  fun createOrgTestTypes(organization: List<RoomOrganizationTestType>)

  @Insert
  fun createOrgTestType(organization: RoomOrganizationTestType)

  @Query("SELECT * FROM table_organization_testType")
  fun getAll(): List<RoomOrganizationTestType>

  /**
   * There is no LIMIT, so with duplicate pairs Room maps only the first row; returns null when the
   * pair is absent.
   */
  @Query("SELECT * FROM table_organization_testType WHERE org_id is :orgId AND testType is :testType")
  fun getOne(orgId: Int, testType: String): RoomOrganizationTestType?

  @Query("SELECT * FROM table_organization_testType WHERE org_id is :orgId")
  fun getAllForOrg(orgId: Int): List<RoomOrganizationTestType>

  @Query("DELETE FROM table_organization_testType")
  fun removeAll()

  /**
   * Same statement as removeAll.
   */
  @Query("DELETE FROM table_organization_testType")
  fun deleteAll()
}
