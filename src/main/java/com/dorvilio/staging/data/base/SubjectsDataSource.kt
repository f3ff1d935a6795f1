package com.dorvilio.staging.data.base

interface SubjectsDataSource {
    /**
     * Passing a null lastUpdated requests every subject rather than only those changed since then.
     */
    suspend fun getSubjects(authorization: String, lastUpdated: Long? = null): Result<List<Any>>
}
