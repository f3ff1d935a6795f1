/*
 * Room access to table_time rows keyed by trialId: lookup, listing, inserts and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMTIME

@Keep
@Dao
interface TIMEDao {

  /**
   * Same trialId filter as getOneByTrial but without LIMIT and with a non-null return type.
   */
  @Query("select * from table_time where trialId is :id")
  fun queryById(id: Int): RMTIME

  @Query("select * from table_time")
  fun getAll(): List<RMTIME>

  @Query("delete from table_time")
  fun deleteAll()

  /**
   * Returns the rowid of the inserted row.
   */
  @Insert
  fun createTime(time: RMTIME): Long

  @Insert
  fun createTimes(times: List<RMTIME>)

  @Query("select * from table_time where trialId is :trial LIMIT 1")
  fun getOneByTrial(trial: Int): RMTIME?
}
