/*
 * Implements CredentialRepository over ApiDatabase and adds no members of its own.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.domain.repository.CredentialRepository

class CredentialRepositoryImpl(private val database: ApiDatabase) : CredentialRepository {

}
