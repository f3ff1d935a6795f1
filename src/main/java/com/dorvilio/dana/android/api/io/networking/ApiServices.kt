/*
 * Declares the POST endpoints that Retrofit turns into suspend calls against the base URL from
 * ApiNetworking.getRetrofit. Each endpoint sends its request object as a JSON body and returns the
 * whole Response, so callers can read the status and message as well as the body.
 */
package com.dorvilio.dana.android.api.io.networking

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.retrofit.GetClientTokenRequest
import com.dorvilio.dana.android.api.io.models.retrofit.GetClientTokenResponse
import com.dorvilio.dana.android.api.io.models.retrofit.ReportUsageRequestBody
import com.dorvilio.dana.android.api.io.models.retrofit.ReportUsageResponse
import com.dorvilio.dana.android.api.io.models.retrofit.ValidateLicenseRequestBody
import com.dorvilio.dana.android.api.io.models.retrofit.ValidateLicenseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface ApiServices {
  /**
   * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
   * replacing it.
   */
  @POST("sdk/createClientToken")
  suspend fun createClientToken(@Body body: GetClientTokenRequest): Response<GetClientTokenResponse>

    @POST("sdk/licenseStatus")
    suspend fun validateLicense(@Body body: ValidateLicenseRequestBody): Response<ValidateLicenseResponse>

    @POST("sdk/logUsage")
    suspend fun reportUsage(@Body body: ReportUsageRequestBody): Response<ReportUsageResponse>
}
