/*
 * Room access to table_prt rows keyed by trialId: lookup, listing, inserts and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMPRT

@Keep
@Dao
interface PRTDao {

  /**
   * Same trialId filter as getOneByTrial but without LIMIT and with a non-null return type.
   */
  @Query("select * from table_prt where trialId is :id")
  fun queryById(id: Int): RMPRT

  @Query("select * from table_prt")
  fun getAll(): List<RMPRT>

  @Query("delete from table_prt")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createPrt(prt: RMPRT): Long

  @Insert
  fun createPrts(prts: List<RMPRT>)

  @Query("select * from table_prt where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMPRT?
}
