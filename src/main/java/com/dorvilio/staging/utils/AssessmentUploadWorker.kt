/*
 * Background WorkManager job that uploads stored assessments. On its first doWork it resolves
 * AssessmentRepository from Koin's root scope, then passes the names of every file in the app's
 * private files directory to syncAssessments on the IO dispatcher. A true result reports success,
 * and anything else reports failure, which is a final outcome rather than a retry.
 */
package com.dorvilio.staging.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.domain.repository.AssessmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class AssessmentUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    private val qualifier = TypeQualifier(AssessmentRepository::class)
    @OptIn(KoinInternal::class)
    private val scope: Scope = getKoin().scopeRegistry.rootScope

    /**
     * Resolved lazily, so the Koin lookup happens on the first doWork call and not when the worker
     * is built.
     */
    private val repository: AssessmentRepository by lazy { scope.get<AssessmentRepository>(AssessmentRepository::class, qualifier, null) }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val fileList = StagingApplication.getInstance().fileList()

        val result = repository.syncAssessments(fileList)
        if (result == true) {
            return@withContext Result.success()
        }
        return@withContext Result.failure()
    }

}
