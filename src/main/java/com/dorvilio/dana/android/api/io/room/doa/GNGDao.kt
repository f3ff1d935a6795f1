/*
 * Room access to table_gngs: lookup by id or trialId, listing, inserts that return the rowid, and
 * clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMGNG

@Keep
@Dao
interface GNGDao {

  /**
   * Filters on the id column, whereas getOneByTrial filters on trialId; this one is declared
   * non-null.
   */
  @Query("select * from table_gngs where id is :id")
  fun queryById(id: Int): RMGNG

  @Query("select * from table_gngs")
  fun getAll(): List<RMGNG>

  @Query("delete from table_gngs")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createGng(gng: RMGNG): Long

  @Insert
  fun createGngs(gngs: List<RMGNG>)

  @Query("select * from table_gngs where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMGNG?
}
