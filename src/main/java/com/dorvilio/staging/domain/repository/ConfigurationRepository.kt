/*
 * Finds a Configuration for a guid, which may be null.
 */
package com.dorvilio.staging.domain.repository

import com.dorvilio.dana.android.api.io.models.android.Configuration

interface ConfigurationRepository {

    fun findConfiguration(guid: String?): Configuration
}
