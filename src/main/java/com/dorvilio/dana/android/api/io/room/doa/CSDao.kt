/*
 * Room access to table_cs rows keyed by trialId: lookup, listing, insert and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMCS

@Keep
@Dao
interface CSDao {

  /**
   * Declared non-null, unlike getOneByTrial, which runs the same filter with LIMIT 1 and a
   * nullable result.
   */
  @Query("select * from table_cs where trialId is :id")
  fun queryById(id: Int): RMCS

  @Query("select * from table_cs")
  fun getAll(): List<RMCS>

  @Query("delete from table_cs")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createCS(cs: RMCS): Long

  @Insert
  fun createCSs(css: List<RMCS>)

  @Query("select * from table_cs where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMCS?
}
