/*
 * Room access to table_questions: lookup by id, listing, inserts and clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.dorvilio.dana.android.api.io.models.android.RMQuestion

@Keep
@Dao
interface QuestionDao {

  /**
   * Returns null when no question has that id.
   */
  @Query("SELECT * FROM table_questions where id is :id LIMIT 1")
  fun getOneById(id: String): RMQuestion?

  @Query("SELECT * FROM table_questions")
  fun getAll(): List<RMQuestion>

  @Query("DELETE FROM table_questions")
  fun deleteAll()

  /**
   * The list is inserted in one transaction, so a duplicate key rejects every row in it.
   */
  @Insert
  fun createQuestions(questions: List<RMQuestion>)

  @Insert
  fun createQuestion(question: RMQuestion)
}
