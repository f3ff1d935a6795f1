/*
 * Drives online and offline sign-in, reporting outcomes through one-shot SingleLiveEvent streams
 * and LiveData. login authenticates against the server, stores the key and credential, checks the
 * license, and saves the user and organization. Then updateUserInfo writes the ids into
 * preferences before loginSuccessEvent fires. offlineLogin fills the same fields from locally
 * stored credentials and posts userEvent instead. The mutable fields user, roleId, subjectGuid and
 * organization are set by either path and later read by createSubjectUser, so that method expects
 * a completed login. checkUpgradeVersion separately compares server version data with the constant
 * 3010499.
 */
package com.dorvilio.staging.login

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.io.utils.handleResponse
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.domain.repository.VersionRepository
import com.dorvilio.staging.extension.isAllowedSubjectType
import com.dorvilio.staging.extension.populateSubject
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.AssessmentFilterHelper
import com.dorvilio.staging.helper.SingleLiveEvent
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.LicenseUtils
import com.dorvilio.staging.utils.StandaloneUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(
    private val versionRepository: VersionRepository,
    private val userRepository: UserRepository,
    private val subjectsRepository: SubjectsRepository,
    private val assessmentRepository: AssessmentRepository
) : ViewModel() {

    /**
     * Reset to false at the start of each login attempt; only the online path can set it true,
     * when allowDataSync equals 1.
     */
    var dataSyncAllowed: Boolean = false

    /**
     * Assigned only when the license check fails, keeping the rejected response available after
     * login stops.
     */
    var authResponse: AuthResponse? = null

    var user: User? = null
    var subjectGuid: String? = null
    var roleId: String? = null

    var organization: Organization? = null

    val loginSuccessEvent = SingleLiveEvent<AuthResponse>()
    val userEvent = SingleLiveEvent<User?>()
    val errorEvent = SingleLiveEvent<Int>()
    val errorMessageEvent = SingleLiveEvent<String>()

    /**
     * Preference-delegated values with these keys and defaults; login and updateUserInfo are the
     * writers shown here.
     */
    private var loggedInUserPref: Int by Preference("loggedInUserId", 0)
    private var roleIdPref: String by Preference("roleId", "")
    private var orgIdPref: Int by Preference("orgId", 0)
    private var userCanViewResults by Preference("can_view_results", true)

    val acceptanceEvent = SingleLiveEvent<Boolean>()

    val subjectEvent = SingleLiveEvent<Subject>()

    private val _upgradeLiveData = MutableLiveData<Boolean>()
    val upgradeLiveData: LiveData<Boolean>
        get() = _upgradeLiveData
    var forceUpgradeLiveData = MutableLiveData<Boolean>()
    /**
     * The builder runs when first observed and emits the stored user list for username auto-fill.
     */
    val userNameAutoFillValues = liveData { emit(userRepository.getAllUsers())}

    private fun storeUserOrganization(
        authResponse: AuthResponse,
        password: String
    ): Pair<User, Organization?>? {
        // Returns the stored user with its organization, or null, in which case login leaves user
        // and organization as they were.
        return userRepository.storeAuth("", authResponse, password)
    }

    private fun getLockedOrganization(organizationId: Long): Organization? {
        return userRepository.getOrganization(organizationId)
    }

    private fun deleteSubjects(id: Int) {
        subjectsRepository.deleteSubjectById(id)
    }

    /**
     * Each null field is skipped, so the matching preference keeps whatever value it held before.
     */
    private fun updateUserInfo() {
        user?.let {
            loggedInUserPref = it.id
        }

        roleId?.let {
            roleIdPref = it
        }

        organization?.let {
            orgIdPref = it.id
        }

        // Only role "4" can be restricted. A disallow value parsing to 0 allows results, and any
        // other or unparsable value blocks them. Example: role "4" with "1" gives false. Other
        // roles, or a missing organization or flag, get true.
        userCanViewResults = organization?.disallowSubjectViewResult?.let { canView ->
            if (roleId == "4") {
                canView.toIntOrNull() == 0
            } else {
                true
            }
        } ?: true
        
        // Passes an empty role rather than null when no role is set.
        AssessmentFilterHelper.updateFilterState(organization, roleId ?: "")
    }

    /**
     * Without network nothing is launched, so neither upgrade LiveData receives a value.
     */
    fun checkUpgradeVersion() {
        if (StandaloneUtils.isInternetAvailable(StagingApplication.getInstance())) {
            viewModelScope.launch {
                val versionResponse = versionRepository.fetchVersion()
                versionResponse?.let {
                    val upgrade = handleResponse(it, false, 3010499)
                    // A forced upgrade takes precedence. For example, 3010500 posts true to
                    // forceUpgradeLiveData and leaves upgradeLiveData untouched. Otherwise the
                    // second value of handleResponse's pair is posted, if any.
                    if (it.forceUpgradeVersion > 3010499) {
                        forceUpgradeLiveData.postValue(true)
                    } else {
                        upgrade?.let { pair -> _upgradeLiveData.postValue(pair.second) }
                    }
                }

            }
        }
    }

    fun login(username: String, password: String) {
        // Cleared before the coroutine starts so a failed attempt never keeps the previous login's
        // sync permission.
        dataSyncAllowed = false
        viewModelScope.launch(Dispatchers.IO) {
            val authResponse = userRepository.authenticateUser(username, password)
            // A null response ends the attempt with a generic error before anything is stored.
            if (authResponse == null) {
                errorEvent.postValue(R.string.unknownError)
                return@launch
            }

            // Save the public key
            StandaloneUtils.savePublicKey(
                authResponse.userId!!,
                authResponse.server_public_key_pem!!,
                StagingApplication.getInstance()
            )
            // Key and credential are saved before the license check, so they remain stored even
            // when the license rejects the login.
            StandaloneUtils.storeCredential(
                authResponse.userId!!,
                password,
                StagingApplication.getInstance()
            )
            if (!LicenseUtils.isModularLicenseActive(authResponse)) {
                this@LoginViewModel.authResponse = authResponse
                errorEvent.postValue(R.string.license_error)
                return@launch
            }

            // Kept as text because updateUserInfo compares it with "4" and stores it in
            // roleIdPref.
            this@LoginViewModel.roleId = authResponse.roleId.toString()
            subjectGuid = authResponse.subjectId

            val userOrganization = storeUserOrganization(
                authResponse, password
            )

            if (userOrganization != null) {
                this@LoginViewModel.user = userOrganization.first
                this@LoginViewModel.organization = userOrganization.second
                organization?.let {
                    orgIdPref = it.id
                }
            }

            // In debug builds, an orgId that parses as an integer is passed to deleteSubjectById.
            if (BuildConfigUtils.isDebug) {
                authResponse.orgId?.toIntOrNull()?.let {
                    deleteSubjects(it)
                }
            }

            dataSyncAllowed = authResponse.allowDataSync == 1

            // Must follow the assignments above, since it reads user, roleId and organization.
            updateUserInfo()

            // Role 4 succeeds without network. Other roles first fetch subjects from the server
            // and, when offline, receive neither a success nor an error event.
            if (authResponse.roleId == 4) {
                loginSuccessEvent.postValue(authResponse)
            } else {
                if (StandaloneUtils.isInternetAvailable(
                        StagingApplication.getInstance()
                    )
                ) {
                    subjectsRepository.getSubjectsServer("")
                    loginSuccessEvent.postValue(authResponse)
                }
            }

        }
    }

    fun offlineLogin(username: String, password: String) {
        dataSyncAllowed = false
        viewModelScope.launch(Dispatchers.IO) {
            // Assigning the field directly means a failed lookup also clears any user left from an
            // earlier login.
            user = userRepository.getUserByCredentials(username, password)
             if (user == null) {
                errorEvent.postValue(R.string.offine)
            } else {
                 roleId = user?.roleId

                // Uses the user id as the organization key, or -1 when no user id is available.
                organization = getLockedOrganization(user?.id?.toLong() ?: -1)

                // Only allowed subject types look up a subject by the user id; otherwise
                // subjectGuid keeps its earlier value.
                if (roleId.isAllowedSubjectType()) {
                    val subject = subjectsRepository.getSubjectById(user!!.id)
                    subjectGuid = subject?.guid
                }

                 // Preferences are updated before userEvent is posted, so observers see the stored
                 // ids.
                 user?.let {
                     updateUserInfo()
                     userEvent.postValue(it)
                 } ?: run {
                     errorEvent.postValue(R.string.offine)
                 }
            }
        }
    }

    fun postAcceptance(user: User?) {
        viewModelScope.launch {
            val result = userRepository.eulaAccepted(user!!)
            // Posts the boolean that eulaAccepted returns for this user.
            acceptanceEvent.postValue(result)
        }
    }

    fun postErrorMessage(errorMsg: String?) {
        errorMessageEvent.postValue(errorMsg)
    }

    fun postLoginFailed() {
        errorEvent.postValue(R.string.login_failed)
    }

    /**
     * Reads roleId, user, organization and subjectGuid from a prior login; roleId and the
     * organization id must be set.
     */
    fun createSubjectUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val careGiver: Int
            // A role id found in codes marks the subject as caregiver (1); any other role gives 0.
            careGiver = if (codes.contains(roleId!!)) {
                1
            } else {
                0
            }


            val subjectCreateInfo = SubjectCreate(
                user, organization?.id, "",
                careGiver, subjectGuid
            )

            val subjectItem = Subject()
            subjectItem.populateSubject(subjectCreateInfo)

            // Posts the subject returned by updateSubject for the organization id taken from the
            // creation info.
            subjectEvent.postValue(subjectsRepository.updateSubject(subjectItem, subjectCreateInfo.organizationId!!))
        }
    }
}
