/*
 * Room access to table_answer: reads rows by id or all at once, inserts one or many rows, and
 * empties the table.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.RMAnswer

@Keep
@Dao
interface AnswerDao {

  /**
   * Reads the same table as getOnById but maps the row onto Answer instead of RMAnswer. With no
   * LIMIT, Room maps only the first matching row, or returns null.
   */
  @Query("Select * From table_answer where id IS :id")
  fun getAnswer(id: String): Answer?

  @Query("SELECT * FROM table_answer where id IS :id LIMIT 1")
  fun getOnById(id: String): RMAnswer?

  @Query("SELECT * FROM table_answer")
  fun getAll(): List<Answer>

  /**
   * Room inserts the list in one transaction with the default abort strategy, so a duplicate
   * primary key fails the whole batch.
   */
  @Insert
  fun createAnswers(answers: List<RMAnswer>)

  @Insert
  fun createAnswer(answers: RMAnswer)

  @Query("DELETE FROM table_answer")
  fun deleteAll()
}
