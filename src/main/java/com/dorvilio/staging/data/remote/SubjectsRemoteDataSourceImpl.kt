/*
 * Fetches subjects from the remote API and maps the Retrofit response onto the app's Result type.
 * A failed status and a successful reply without a body become different errors.
 */
package com.dorvilio.staging.data.remote

import com.dorvilio.dana.android.api.io.models.server.SubjectDTO
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.base.SubjectsRemoteDataSource
import com.dorvilio.staging.utils.Result
import retrofit2.Response

class SubjectsRemoteDataSourceImpl constructor(
    private val api: DanaRemoteApi
): SubjectsRemoteDataSource {

    private fun <T : Any> toResult(response: Response<T>): Result<T> {
        if (response.isSuccessful) {
            this@SubjectsRemoteDataSourceImpl.run {
                // A successful status with a null body becomes the "Expecting body" error.
                return response.body()?.let { Result.Success(it) }
                    ?: Result.Error(Exception("Expecting body"))
            }
        }
        // Every non-success status gets this generic error, and the error body is not read.
        return Result.Error(Exception("Remote Failure"))
    }

    override suspend fun getSubjects(token: String, lastSync: Long?): Result<List<SubjectDTO>> {
        // Exceptions from this call are not caught here.
        val response = api.getSubjects(token,lastSync)
        return toResult(response)
    }

}
