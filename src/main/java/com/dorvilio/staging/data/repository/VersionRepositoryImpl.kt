/*
 * Fetches version information from the remote API and picks the app tag by build type. Any failure
 * becomes null.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.retrofit.VersionResponse
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.domain.repository.VersionRepository
import com.dorvilio.staging.utils.BuildConfigUtils

class VersionRepositoryImpl(
    private val api: DanaRemoteApi
) : VersionRepository {

    override suspend fun fetchVersion(): VersionResponse? {
        return try {
            // Staging builds send tag "3" and all other builds send "1".
            val appTag = if (BuildConfigUtils.isStaging()) "3" else "1"
            api.versions(appTag)
        } catch (t: Throwable) {
            null
        }
    }
}
