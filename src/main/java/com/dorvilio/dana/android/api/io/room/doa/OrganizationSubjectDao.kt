/*
 * Room access to table_organization_subject, which pairs organization_id with subject_id. Covers
 * lookups by subject, by pair or by organization, a batch lookup by subject ids, and insert,
 * update, delete and clear.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject

@Keep
@Dao
interface OrganizationSubjectDao {

  @Query("SELECT * FROM table_organization_subject")
  fun getAll(): List<RMOrganizationSubject>

  /**
   * Matches across all organizations, so a subject linked to several of them yields whichever link
   * SQLite returns first; getOne also narrows by organization.
   */
  @Query("SELECT * FROM table_organization_subject WHERE subject_id IS :subjectId LIMIT 1")
  fun getOneBySubjectId(subjectId: String): RMOrganizationSubject?

  @Query("select * from table_organization_subject where organization_id IS :organizationId AND subject_id IS :subjectId LIMIT 1")
  fun getOne(organizationId: Int, subjectId: String): RMOrganizationSubject?

  @Query("select * from table_organization_subject WHERE organization_id IS :organizationId")
  fun getAllForOrg(organizationId: Int): List<RMOrganizationSubject>

  /**
   * Room expands the list into one bound parameter per id. An empty list matches nothing and
   * returns an empty list, and a very long list can exceed SQLite's limit on bound parameters.
   */
  @Query("select * from table_organization_subject WHERE subject_id IN (:ids)")
  fun getAllWithIds(ids: List<String>): List<RMOrganizationSubject>

  @Insert
  fun createOrgSubjects(subjects: List<RMOrganizationSubject>)

  @Insert
  fun createOrgSubject(subject: RMOrganizationSubject)

  /**
   * Update and remove both find the row by primary key.
   */
  @Update
  fun update(subject: RMOrganizationSubject)

  @Delete
  fun remove(subject: RMOrganizationSubject)

  @Query("DELETE FROM table_organization_subject")
  fun deleteAll()
}
