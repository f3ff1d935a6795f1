/*
 * Handles login and session state by pairing a remote API with a local Room database.
 * authenticateUser gets an AuthResponse from the API, and storeAuth then writes the user, the
 * token, the organization and the user-organization link into the database. Later calls read that
 * stored data back. The credential token is shared state: saveToken writes it and eulaAccepted
 * reads the first credential row, so eulaAccepted needs storeAuth to have stored a token first.
 * getCurrentUser finds the user through the id kept in preferences under "loggedInUserId".
 */
package com.dorvilio.staging.data.repository

import androidx.core.util.Pair
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMUser
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.utils.CrashReporter
import com.dorvilio.dana.android.api.io.utils.md5
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.model.ResetPasswordBody
import com.dorvilio.staging.data.model.UserLogin
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.utils.LicenseUtils
import java.sql.SQLException
import timber.log.Timber

class UserRepositoryImpl(
    private val database: ApiDatabase,
    private val api: DanaRemoteApi,
    private val crashReporter: CrashReporter
) : UserRepository {

    /**
     * Any throwable, including network failures, is logged, reported and turned into null. An
     * unsuccessful HTTP response also gives null, because Retrofit's body() is null for error
     * responses.
     */
    override suspend fun authenticateUser(username: String, password: String): AuthResponse? {
        return try {
            val userLogin = UserLogin(username, password)
            api.authenticate(userLogin).body()
        } catch (t: Throwable) {
            Timber.e(t, "Login Failed: ")
            crashReporter.recordHandledException(t)
            null
        }
    }

    override suspend fun eulaAccepted(user: User): Boolean? {
        return try {
            // If the credential table is empty, index 0 throws, and the catch below turns that
            // into a null result.
            val token = database.credentialDao().getAll()[0]?.token.orEmpty()
            val response = api.eulaAccepted(token)
            if (response.isSuccessful) {
                // The flag is changed only after the server accepts, and setCurrentUser then
                // writes it to the user row.
                user.eulaAccepted = 1
                setCurrentUser(user)
            }
            response.isSuccessful
        } catch (t: Throwable) {
            // Null means the call threw, while false means the server answered without success.
            null
        }
    }

    /**
     * Only SQLException is caught and gives null. Other failures reach the caller, such as the
     * NullPointerException raised when authResponse.userId is null.
     */
    override fun storeAuth(cgId: String, authResponse: AuthResponse, password: String): Pair<User, Organization?>? {
        try {
            // createUser keeps the password's md5, as getUserByCredentials compares it
            val user = RMUser.createUser(
                authResponse,
                password,
                LicenseUtils.defaultLicenseLevel,
                LicenseUtils.getModOverrideOrDefault(authResponse),
                LicenseUtils.getModularLicense(authResponse)?.currentAmount ?: 0
            ).toUser()

            // Checking for an existing row by id decides between update and insert, so repeated
            // logins by the same user keep a single row.
            val dbUser = database.userDao().getOneById(authResponse.userId!!)

            if (dbUser != null) {
                database.userDao().update(RMUser.fromUser(user))
            } else {
                database.userDao().createUser(RMUser.fromUser(user))
            }

            saveToken(authResponse.token)

            // The organization is null when orgName is null or empty, and then no organization or
            // link rows are written.
            var organization = authResponse.orgName?.let {
                if (it.isNotEmpty()) {
                    RMOrganization.loadFromResponse(authResponse)
                } else {
                    null // no org name given, so there is no organization
                }
            }

            organization?.let { newOrg ->
                val dbOrg: RMOrganization? = database.orgDao().getOneById(newOrg.id)

                if (dbOrg != null) {
                    database.orgDao().update(RMOrganization.fromOrganization(newOrg))
                } else {
                    database.orgDao().createOrganization(RMOrganization.fromOrganization(newOrg))
                }

                //create or update the user-org relationship
                linkUserToOrganization(user.id, newOrg.id)
            }

            return Pair(user, organization)

        } catch (sqle: SQLException) {
            sqle.printStackTrace()
        }
        return null
    }

    /**
     * getByUserId gives at most one link per user, so a new organization overwrites orgId instead
     * of adding a second row. For example, if user 7 is linked to org 3 and then logs in with org
     * 5, the row becomes user 7 with org 5.
     */
    fun linkUserToOrganization(userId: Int, orgId: Int) {
        //check for existing user-org relationship
        var roomOrgUserObj = database.orgUserDao().getByUserId(userId)

        if(roomOrgUserObj == null) {
            roomOrgUserObj = RoomOrganizationUser(0, userId, orgId)
            database.orgUserDao().createOrgUser(roomOrgUserObj)
        } else {
            roomOrgUserObj.orgId = orgId
            database.orgUserDao().update(roomOrgUserObj)
        }
    }

    /**
     * A null token leaves any stored credential as it is. Only the first row is ever read or
     * updated.
     */
    private fun saveToken(token: String?) {
        token?.let {
            val credentialDao = database.credentialDao()
            if (credentialDao.getAll().isEmpty()) {
                RMCredential().apply {
                    this.token = it
                }.also { roomCredential -> credentialDao.createCredential(roomCredential) }
            } else {
                val credential = credentialDao.getAll()[0]
                credential.token = token
                credentialDao.update(credential)
            }
        }
    }

    /**
     * The id is treated as a user id and narrowed to Int. The result is null when the user has no
     * link or the linked organization row is missing.
     */
    override fun getOrganization(id: Long): Organization? {
        return database.orgUserDao().getByUserId(id.toInt())?.let { roomOrganizationUser ->
            database.orgDao().getOneById(roomOrganizationUser.orgId)?.toOrganization()
        }
    }

    override fun getCurrentUser(): User? {
        return try {
            // The default is 0 when the preference was never set.
            val userId by Preference<Int>("loggedInUserId", 0)
            database.userDao().getOneById(userId)?.toUser()
        } catch (sqle: SQLException) {
            sqle.printStackTrace()
            null
        }
    }

    /**
     * The API response is discarded, and any exception reaches the caller.
     */
    override suspend fun fetchUser(email: String) {
        api.resetPassword(
            ResetPasswordBody(email)
        )
    }

    override fun getAllUsers(): ArrayList<User> {
        return try {
            ArrayList<User>()
        } catch (sqle: SQLException) {
            sqle.printStackTrace()
            ArrayList<User>()
        }

    }

    /**
     * This only updates and never inserts, so the user row must already exist, for example from
     * storeAuth.
     */
    override fun setCurrentUser(user: User) {
        try {
            database.userDao().update(RMUser.fromUser(user))
        } catch (sqle: SQLException) {
            sqle.printStackTrace()
        }
    }

    /**
     * The result has at most one element: the link row that getByUserId finds for the id, or an
     * empty list.
     */
    override fun getUsersByOrganization(id: Int): List<RoomOrganizationUser> {
        return database.orgUserDao().getByUserId(id.toInt())?.let { roomOrganizationUser ->
            listOf(roomOrganizationUser)
        } ?: emptyList()
    }

    override fun getUserByCredentials(username: String, password: String): User? {
        try {
            // Any exception, not only SQL errors, is printed and gives null, just like a failed
            // match.
            return database.userDao().getByCreds(username, password.md5())?.toUser()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
