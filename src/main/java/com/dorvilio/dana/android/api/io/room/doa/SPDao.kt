/*
 * Room access to table_sp rows keyed by trialId: lookup, listing, inserts and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMSP

@Keep
@Dao
interface SPDao {

  /**
   * Same trialId filter as getOneByTrial but without LIMIT and with a non-null return type.
   */
  @Query("select * from table_sp where trialId is :id")
  fun queryById(id: Int): RMSP

  @Query("select * from table_sp")
  fun getAll(): List<RMSP>

  @Query("delete from table_sp")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createSp(sp: RMSP): Long

  @Insert
  fun createSps(sp: List<RMSP>)

  @Query("select * from table_sp where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMSP?
}
