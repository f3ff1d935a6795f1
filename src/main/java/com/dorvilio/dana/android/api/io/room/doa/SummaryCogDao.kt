/*
 * Room access to table_summary_cog: lookup by test_id, listing, inserts, update by primary key,
 * and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMSummaryCog

@Keep
@Dao
interface SummaryCogDao {

  /**
   * There is no LIMIT, so with several summaries for one test_id Room maps only the first row;
   * returns null when none exists.
   */
  @Query("SELECT * FROM table_summary_cog WHERE test_id is :testId")
  fun getOneByTest(testId: Int): RMSummaryCog?

  @Query("SELECT * FROM table_summary_cog")
  fun getAll(): List<RMSummaryCog>

  @Query("DELETE FROM table_summary_cog")
  fun deleteAll()

  @Insert
  fun createSummary(summary: RMSummaryCog)

  @Insert
  fun createSummaries(summaries: List<RMSummaryCog>)

  /**
   * Overwrites the row with the same primary key; a summary not yet stored is not written.
   */
  @Update
  fun update(summary: RMSummaryCog)
}
