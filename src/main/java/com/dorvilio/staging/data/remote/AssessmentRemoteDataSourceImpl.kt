/*
 * Uploads stored assessment result files to the server and fetches assessment info through the
 * injected API. fetchAssessments keeps only result file names, posts each file in turn, and then
 * passes every response to handleUploadResult. That method deletes the local file when the server
 * reports success or a duplicate. Any exception aborts the whole batch and yields null.
 */
package com.dorvilio.staging.data.remote

import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.base.AssessmentRemoteDataSource
import com.dorvilio.staging.data.model.AssessmentUploadResponse
import com.dorvilio.staging.utils.Result
import com.dorvilio.staging.utils.StandaloneUtils
import com.dorvilio.staging.utils.readFileAsRequestBody
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class AssessmentRemoteDataSourceImpl(
    private val api: DanaRemoteApi
) : AssessmentRemoteDataSource {
    // Deletes the local result file once the server has accepted it or already has it.
    private fun handleUploadResult(result: Response<AssessmentUploadResponse>, file: String) {
        if (result.isSuccessful) {
           // A successful status with a null body neither deletes nor logs.
           result.body()?.let {
                when {
                    it.duplicate == true -> {
                        StagingApplication.getInstance().deleteFile(file)
                    }
                    it.success == true -> {
                        StagingApplication.getInstance().deleteFile(file)
                    }
                    else -> {
                        Timber.e("Assessment was not uploaded successfully")
                    }
                }
            }
        } else {
            // On a failed status the error body is read, and a duplicate flag still removes the
            // file.
            if (StandaloneUtils.readUploadError(result)?.duplicate == true) {
                StagingApplication.getInstance().deleteFile(file)
            }
            Timber.e("Assessment was not uploaded successfully")
        }
    }
    override suspend fun fetchAssessments(files: Array<String>,  token:String): Boolean? {
        val result = kotlin.runCatching {
            Timber.d("file : $files}")
            val assessmentResultStatuses = ArrayList<Response<AssessmentUploadResponse>>(10)
            val fileList  = ArrayList< String>()
            files.forEach {
               // The regex must match the whole name, so "DANA_RESULT-12.json" passes and
               // "DANA_RESULT-12.json.bak" does not.
               if(it.matches("DANA_RESULT-\\d*\\.json".toRegex())){
                   fileList.add(it)
               }
            }
            fileList.forEach {
                Timber.d("file : $it}")
                val jsonResult = readFileAsRequestBody(StagingApplication.getInstance(), it)
                // Every post finishes before any result is handled, so an exception here leaves
                // all files on disk, including ones the server already accepted.
                assessmentResultStatuses.add(api.postAssessmentToServer(jsonResult,token))
            }
            // Index i pairs each response with its file because both lists were filled in the same
            // order.
            assessmentResultStatuses.forEachIndexed { i, r ->
                handleUploadResult(r, fileList[i])
            }
            true
        }
        result.onSuccess {
            Timber.d("Successfully posted data to server")
        }
        result.onFailure {
            Timber.e(it)
        }
        // The result is true once the loop completes, even if individual uploads were rejected.
        return result.getOrElse { null }
    }

    suspend fun getAssessmentInfo(id:String): Result<List<*>> {
        // Stays an error on a non-success status or a null body.
        var result: Result<List<*>> = Result.Error(IOException("No Data Received"))
        // Unlike fetchAssessments, exceptions from this call reach the caller.
        val response = api.getAssessmentInfo(id)
        if(response.isSuccessful){
            response.body()?.let {
                result = Result.Success(it)
            }
        }

        return result
    }


}
