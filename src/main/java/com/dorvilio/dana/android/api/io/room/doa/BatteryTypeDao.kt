/*
 * Room access to table_battery_types, which BatteryDao's subqueries use to turn a test_type into a
 * battery type id. Rows are found by name, abbreviation or type_id, listed raw or by type_order,
 * inserted, updated and cleared.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMBatteryType

@Keep
@Dao
interface BatteryTypeDao {

  @Insert
  fun createBatteryType(type: RMBatteryType)

  @Insert
  fun createBatteryTypes(bTypes: List<RMBatteryType>)

  @Query("DELETE FROM table_battery_types")
  fun deleteAll()

  @Query("SELECT * FROM table_battery_types")
  fun getAll(): List<RMBatteryType>

  @Query("select * from table_battery_types where type_name is :name")
  fun getAllByName(name: String): List<RMBatteryType>

  /**
   * Like getAllByName, but stops at the first match and returns null when the name is absent.
   */
  @Query("select * from table_battery_types where type_name is :name Limit 1")
  fun getOneByName(name: String): RMBatteryType?

  @Query("select * from table_battery_types where type_abbrev is :abbrev Limit 1")
  fun getByAbbreviation(abbrev: String): RMBatteryType?

  @Query("SELECT * FROM table_battery_types where type_id is :id")
  fun queryById(id: String): RMBatteryType?

  @Query("DELETE FROM table_battery_types ")
  fun removeAll()

  /**
   * Sorted ascending by type_order; in SQLite, rows with a NULL type_order come first.
   */
  @Query("select * from table_battery_types Order By type_order")
  fun getInOrder(): List<RMBatteryType>

  /**
   * Overwrites the stored row that has the same primary key; a type not yet stored is not written.
   */
  @Update
  fun update(batteryType: RMBatteryType)
}
