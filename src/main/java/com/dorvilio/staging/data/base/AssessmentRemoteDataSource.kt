package com.dorvilio.staging.data.base

interface AssessmentRemoteDataSource : AssessmentDataSource {
    /**
     * The ids are sent together in one request, and any failure comes back inside the Result.
     */
    suspend fun fetchAssessments(ids: Array<String>, authorization: String): Result<List<Any>>
}
