/*
 * Suspends to fetch the version response, which may be null.
 */
package com.dorvilio.staging.domain.repository

import com.dorvilio.dana.android.api.io.models.retrofit.VersionResponse

interface VersionRepository {

    suspend fun fetchVersion(): VersionResponse?
}
