/*
 * Room access to table_organization_battery_type, linking an org_id to battery types. Covers
 * lookup by pair, listing per org or for all, inserts, and two identical clears.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMOrganizationBatteryType

@Keep
@Dao
interface OrgBatteryTypeDao {

  /**
   * There is no LIMIT, so if the pair is stored more than once Room maps only the first row
   * returned; returns null when the pair is absent.
   */
  @Query("SELECT * FROM table_organization_battery_type WHERE org_id IS :orgId AND battery_type_id IS :batteryType")
  fun getOne(orgId: Int, batteryType: String): RMOrganizationBatteryType?

  @Query("SELECT * FROM table_organization_battery_type WHERE org_id IS :orgId")
  fun getAllForOrg(orgId: Int): List<RMOrganizationBatteryType>

  /**
   * The list is inserted in one transaction, so a duplicate primary key rejects the whole batch.
   */
  @Insert
  fun createOrgBts(orgBts: List<RMOrganizationBatteryType>)

  @Insert
  fun createOrgBatteryType(obt: RMOrganizationBatteryType)

  /**
   * Same statement as removeAll.
   */
  @Query("DELETE FROM table_organization_battery_type")
  fun deleteAll()

  @Query("SELECT * FROM table_organization_battery_type")
  fun getAll(): List<RMOrganizationBatteryType>

  @Query("DELETE FROM table_organization_battery_type")
  fun removeAll()
}
