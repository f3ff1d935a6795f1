/*
 * Contract for loading subjects wrapped in Result; callers may omit lastUpdated, which then
 * defaults to null.
 */
package com.dorvilio.staging.data.base

import com.dorvilio.dana.android.api.io.models.server.SubjectDTO
import com.dorvilio.staging.utils.Result

interface SubjectsDataSource {
    suspend fun getSubjects(authorization: String, lastUpdated: Long? = null): Result<List<SubjectDTO>>
}
