/*
 * Room access to table_configuration: entries are looked up by config_name, listed, inserted
 * singly or in bulk, and cleared.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMConfiguration

@Keep
@Dao
interface ConfigurationDao {

  /**
   * The value is matched against config_name; the method returns null when no entry has that name.
   */
  @Query("SELECT * FROM table_configuration WHERE config_name IS :id LIMIT 1")
  fun getOnById(id: String): RMConfiguration?

  @Query("SELECT * FROM table_configuration")
  fun getAll(): List<RMConfiguration>

  /**
   * Same statement as removeAll.
   */
  @Query("DELETE FROM table_configuration")
  fun deleteAll()

  @Query("DELETE FROM table_configuration")
  fun removeAll()

  /**
   * A duplicate primary key aborts the whole batch, because Room inserts the list in one
   * transaction.
   */
  @Insert
  fun createConfigurations(configurations: List<RMConfiguration>)

  @Insert
  fun createConfiguration(configuration: RMConfiguration)
}
