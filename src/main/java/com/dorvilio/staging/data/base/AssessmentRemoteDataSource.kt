package com.dorvilio.staging.data.base

interface AssessmentRemoteDataSource : AssessmentDataSource {
    /**
     * Uploads the named result files; null when reading or posting threw.
     */
    suspend fun fetchAssessments(ids: Array<String>, authorization: String): Boolean?
}
