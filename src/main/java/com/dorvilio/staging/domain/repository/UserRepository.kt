/*
 * Declares user login, storage and lookup: suspend calls for authentication, fetching a user and
 * the EULA answer, plus local reads of the current user, organizations and users. storeAuth
 * returns an androidx.core.util.Pair, not a Kotlin Pair, of the user and an optional organization.
 */
package com.dorvilio.staging.domain.repository

import androidx.core.util.Pair
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse

interface UserRepository {

    suspend fun authenticateUser(email: String, password: String): AuthResponse?

    fun getCurrentUser(): User?

    fun setCurrentUser(user: User)

    fun getOrganization(id: Long): Organization?

    fun getAllUsers(): ArrayList<User>?

    fun storeAuth(auth: String, htr: AuthResponse, uri: String): Pair<User, Organization?>?

    suspend fun fetchUser(userId: String)

    suspend fun eulaAccepted(user: User): Boolean?

    fun getUsersByOrganization(organizationId: Int): List<RoomOrganizationUser>

    fun getUserByCredentials(email: String, password: String): User?
}
