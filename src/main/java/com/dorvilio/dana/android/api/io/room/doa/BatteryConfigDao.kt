/*
 * Room access to table_battery_config. Rows are looked up by battery_id, battery_type or
 * test_type, listed, inserted, and wiped through either of two identical deletes.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMBatteryConfig

@Keep
@Dao
interface BatteryConfigDao {

  @Insert
  fun createBatteryConfig(batteryConfig: RMBatteryConfig)

  @Insert
  fun createBatteryConfigs(bc: List<RMBatteryConfig>)

  /**
   * Runs the same statement as removeAll; both empty the whole table.
   */
  @Query("DELETE FROM table_battery_config")
  fun deleteAll()

  @Query("SELECT * FROM table_battery_config")
  fun getAll(): List<RMBatteryConfig>

  /**
   * IS behaves like = for the non-null String bound here.
   */
  @Query("SELECT * FROM table_battery_config WHERE battery_type IS :battery_type")
  fun getAllByBatteryType(battery_type: String): List<RMBatteryConfig>

  /**
   * Each single-row lookup ends in limit 1 and returns null when nothing matches. There is no
   * ORDER BY, so with several matches the row returned is whichever SQLite yields first.
   */
  @Query("SELECT * FROM table_battery_config WHERE battery_id is :id limit 1")
  fun getOneWithId(id: String): RMBatteryConfig?

  @Query(" SELECT * FROM table_battery_config WHERE battery_type is :batteryType limit 1 ")
  fun getOneByBatteryType(batteryType: String): RMBatteryConfig?

  @Query(" SELECT * FROM table_battery_config WHERE test_type is :testType limit 1 ")
  fun getOneByTestType(testType: String): RMBatteryConfig?

  @Query("DELETE FROM table_battery_config")
  fun removeAll()
}
