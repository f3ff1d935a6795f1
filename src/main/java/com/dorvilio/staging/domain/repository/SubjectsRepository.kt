/*
 * Declares subject storage and server calls: local lookups by id or patient id, saving, replacing
 * and deleting, permission checks, paged and status-filtered lists, and suspend fetches from the
 * server.
 */
package com.dorvilio.staging.domain.repository

import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.server.SubjectDTO
import com.dorvilio.staging.data.model.SubjectCreateResponse
import com.dorvilio.staging.data.model.SubjectRequestBody
import com.dorvilio.staging.utils.Result

interface SubjectsRepository {

    fun canDelete(subject: Subject?): Boolean

    fun canEdit(subject: Subject?): Boolean

    fun removeSubject(subject: Subject?): Boolean

    /**
     * Nullable here, while getSubjectByPatientId declares a non-null Subject.
     */
    fun getSubjectById(id: Int): Subject?

    fun updateSubject(subject: Subject, instanceType: Int): Subject

    suspend fun createSubject2(body: SubjectRequestBody): SubjectCreateResponse?

    fun getSubjectByPatientId(patientId: String): Subject

    fun getSubjectsByStatus(instanceType: Int): List<Subject>

    /**
     * timestamp defaults to null, so callers may pass only the filter.
     */
    suspend fun getSubjectsServer(filter: String, timestamp: Long? = null): Result<List<SubjectDTO>>

    fun clearSubjects()

    fun replaceSubject(idSubject: Int, subject: Subject): Subject?

    fun deleteSubjectById(id: Int)

    /**
     * Search returns Battery rows, not Subject objects.
     */
    fun searchSubjects(query: String?, field: String?): List<Battery>

    suspend fun fetchSubjects(): List<Subject>?

    fun hasSubject(idSubject: Int): Boolean

    fun getSubjectsPage(page: Int): List<Subject>

    fun saveSubject(subject: Subject, exists: Boolean, note: String? = null): Subject?
}
