package com.dorvilio.staging.domain.repository

/**
 * Fetches version information from the server.
 */
interface VersionRepository {

    suspend fun fetchVersion()
}
