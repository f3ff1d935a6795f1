/*
 * Reads an organization's Configuration from the Room database through configurationDao.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.domain.repository.ConfigurationRepository

class ConfigurationRepositoryImpl(private val database: ApiDatabase) : ConfigurationRepository {
    override fun findConfiguration(org: String?): Configuration {
        // A null org or a missing row throws NullPointerException through !! instead of returning
        // null.
        return database.configurationDao().getOnById(org!!)!!.toConfiguration()
    }
}
