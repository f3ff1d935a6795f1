/*
 * Uploads one stored assessment file on an IO coroutine. The file text is Base64-decoded into the
 * request body, and an auth header is built from the numeric id at the start of the file name. The
 * bytes are then posted through the remote API. The file is deleted when the server accepts it or
 * reports it as a duplicate; every other outcome leaves it on disk.
 */
package com.dorvilio.staging.service

import android.util.Base64
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.model.AssessmentUploadResponse
import com.dorvilio.staging.utils.StandaloneUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class AssessmentUploader(val file: File) {

    fun uploadAssessment() {
        Timber.e("AssessmentUploader-> uploadAssessment")
        CoroutineScope(Dispatchers.IO).launch {
            val text = StringBuilder()
            val fis = FileInputStream(file)
            val isr = InputStreamReader(fis)
            val br = BufferedReader(isr)
            var line: String? = br.readLine()
            // Lines are joined without separators, so line breaks in wrapped Base64 text are
            // dropped before decoding.
            while (line != null) {
                text.append(line)
                line = br.readLine()
            }

            isr.close()
            fis.close()

            //Send the encrypted data to the server
            val b64Payload = Base64
                    .decode(text.toString().trim(), Base64.NO_WRAP)
            val name = file.name
            // A name like 42_x yields 42; if the text before the first underscore is not an
            // integer, toInt throws.
            val cogId = name.split("_")[0].toInt() //id is first value
            // A null header ends the coroutine without posting, so the file is kept.
            val authHeader = StandaloneUtils.buildAuthHeader(cogId, b64Payload, StagingApplication.getInstance()) ?: return@launch
            val response: retrofit2.Response<AssessmentUploadResponse> = try {
                StandaloneUtils.getRetrofit().create(DanaRemoteApi::class.java)
                        .postAssessment(b64Payload.toRequestBody(), authHeader)
            } catch (e: IOException) {
                Timber.e(e, "there was an error uploading encrypted assessment data")
                return@launch
            }

            if (response.isSuccessful) {
                Timber.e("encrypted assessment data uploaded successfully!")
                file.delete()
            } else {
                // An error response may still carry a body; otherwise the error payload is read
                // through readUploadError.
                val pae = response.body() ?: StandaloneUtils.readUploadError(response)
                if (pae != null && pae.duplicate == true) {
                    file.delete()
                }
                Timber.e("there was an error uploading encrypted assessment data")
            }
        }
    }
}
