/*
 * Holds user, role and organization fields that callers set, exposes LiveData that load global CSV
 * exports and the language code once observed, and answers role and build-flavor checks.
 */
package com.dorvilio.staging.staging

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.domain.GetCsvExportsDataUseCase
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.Result
import kotlinx.coroutines.Dispatchers

class StagingViewModel(
    private val resourceRepository: ResourceRepository,
    private val getCsvExportsDataUseCase: GetCsvExportsDataUseCase,
    private val assessmentRepository: AssessmentRepository
) : ViewModel() {

    var user: User? = null
    var role: String? = null
    var organization: Organization? = null

    var loaded: Boolean = false

    /**
     * role holds a 1-based number as text: role "1" maps to index 0 of R.array.roles, and a null
     * role throws.
     */
    fun getRoleName(context: Context): String = context.resources.getStringArray(R.array.roles)[role!!.toInt() - 1]

    fun refreshAssessments() = assessmentRepository.clearAll()

    /**
     * Runs the use case on Dispatchers.IO; failures arrive as Result.Error rather than as thrown
     * exceptions.
     */
    val csvGlobalExportLiveData = liveData<Result<List<CsvExport>>>(Dispatchers.IO) {
        emit(getCsvExportsDataUseCase(ExportType.Global))
    }

    fun getUsername(): String {
        return user?.username ?: ""
    }

    val versionInfoLiveData = liveData {
        emit(resourceRepository.getLanguageCode())
    }

    fun isBuildFlavor(flavor: String) = flavor == BuildConfigUtils.FLAVOR

    /**
     * True for any of these three flavor strings, regardless of the current build's flavor.
     */
    fun isNasaBuildFlavor(flavor: String) =
        flavor == "nasaFull" || flavor == "nasaBv" || flavor == "brainvital"

    fun needsRoleSetup(): Boolean {
        // Reads the stored roleId, defaulting to empty; setup is needed when the value is not
        // among codes, and never in debug builds.
        val roleId: String by Preference("roleId", "")
        return !codes.contains(roleId) && !BuildConfigUtils.isDebug()
    }
}
