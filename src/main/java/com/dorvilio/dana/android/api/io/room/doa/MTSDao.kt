/*
 * Room access to table_mts rows keyed by trialId: lookup, listing, inserts and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMMTS

@Keep
@Dao
interface MTSDao {

  /**
   * Same trialId filter as getOneByTrial but without LIMIT and with a non-null return type.
   */
  @Query("select * from table_mts where trialId is :id")
  fun queryById(id: Int): RMMTS

  @Query("select * from table_mts")
  fun getAll(): List<RMMTS>

  @Query("delete from table_mts")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createMts(mts: RMMTS): Long

  @Insert
  fun createMtss(mtss: List<RMMTS>)

  @Query("select * from table_mts where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMMTS?
}
