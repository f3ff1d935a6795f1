/*
 * Implements OrganizationRepository over ApiDatabase and adds no members of its own.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.domain.repository.OrganizationRepository

class OrganizationRepositoryImpl(private val database: ApiDatabase) : OrganizationRepository {


}
