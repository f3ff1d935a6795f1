package com.dorvilio.staging.domain.repository

import androidx.core.util.Pair
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse

/**
 * Login, current user and organization access.
 */
interface UserRepository {

    suspend fun login(email: String, password: String)

    fun getCurrentUser(): User?

    fun setCurrentUser(user: User)

    fun getOrganization(id: Long): Organization

    fun getAllUsers(): ArrayList<User>?

    fun storeAuth(auth: String, htr: AuthResponse?, uri: String): Pair<String, String>

    suspend fun fetchUser(userId: String)

    suspend fun updateUser(user: User)

    fun getUsersByOrganization(organizationId: Long): List<User>

    fun getUserByCredentials(email: String, password: String): User?
}
