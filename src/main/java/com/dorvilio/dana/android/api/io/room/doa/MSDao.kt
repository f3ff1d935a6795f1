/*
 * Room access to table_ms rows keyed by trialId: lookup, listing, insert and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMMS

@Keep
@Dao
interface MSDao {

  /**
   * Same filter as getOneByTrial but without LIMIT and with a non-null return type.
   */
  @Query("select * from table_ms where trialId is :id")
  fun queryById(id: Int): RMMS

  @Query("select * from table_ms")
  fun getAll(): List<RMMS>

  @Query("delete from table_ms")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createMs(ms: RMMS): Long

  @Insert
  fun createMss(mss: List<RMMS>)

  @Query("select * from table_ms where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMMS?
}
