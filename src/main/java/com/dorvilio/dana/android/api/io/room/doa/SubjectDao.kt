/*
 * Room access to table_subject: insert, update and delete by primary key, and listing all subjects
 * or one examiner's. Single lookups go by organization, subject and assessment together, by
 * subject_id, or by user_id. The batch lookup getAllWithIds matches the id column, while
 * getOneById matches subject_id.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMSubject

@Keep
@Dao
interface SubjectDao {

  @Insert
  fun createSubject(subject: RMSubject)

  /**
   * The list is inserted in one transaction with the default abort strategy, so one duplicate key
   * fails the whole batch.
   */
  @Insert
  fun createAll(subjects: List<RMSubject>)

  /**
   * Update and remove both locate the row by primary key; a subject that is not stored is left
   * untouched.
   */
  @Update
  fun update(subject: RMSubject)

  @Query("SELECT * FROM table_subject")
  fun getAll(): List<RMSubject>

  @Query("SELECT * FROM table_subject WHERE examiner_id is :examinerId")
  fun getAllForExaminer(examinerId: Int): List<RMSubject>

  /**
   * All three columns must match, and testType is compared with the assessment column; returns
   * null when any of them differs.
   */
  @Query("SELECT * FROM table_subject WHERE organization_id IS :organizationId AND subject_id IS :subjectId AND assessment IS :testType LIMIT 1")
  fun getOne(organizationId: String, subjectId: String, testType: String): RMSubject?

  @Query("SELECT * FROM table_subject WHERE subject_id IS :id LIMIT 1")
  fun getOneById(id: String): RMSubject?

  @Query("SELECT * FROM table_subject where user_id IS :userId LIMIT 1")
  fun getOneByUserId(userId: Int): RMSubject?

  @Query("SELECT * FROM table_subject where id IN (:ids)")
  fun getAllWithIds(ids: List<String>): List<RMSubject>

  /**
   * Removes every subject row regardless of organization or examiner.
   */
  @Query("DELETE FROM table_subject")
  fun deleteAll()

  @Delete
  fun remove(subject: RMSubject)
}
