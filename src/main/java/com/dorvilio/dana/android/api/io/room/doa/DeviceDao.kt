/*
 * Room access to table_devices keyed by dana_device_id: ordered listing, single lookup, inserts
 * and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMDevice

@Keep
@Dao
interface DeviceDao {

  /**
   * Rows come back ascending by dana_device_id.
   */
  @Query("select * from table_devices Order By dana_device_id")
  fun getAll(): List<RMDevice>

  /**
   * Returns null when no device has that id.
   */
  @Query("select * from table_devices where dana_device_id is :id Limit 1")
  fun getOneById(id: Int): RMDevice?

  @Insert
  fun createDevice(device: RMDevice): Long

  /**
   * Inserted in one transaction, so one duplicate key rejects the whole list.
   */
  @Insert
  fun createDevices(devices: List<RMDevice>)

  @Query("delete from table_devices")
  fun deleteAll()
}
