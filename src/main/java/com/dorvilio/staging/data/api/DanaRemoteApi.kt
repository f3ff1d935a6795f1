/*
 * Declares the Retrofit endpoints the app calls, all as suspend functions: subject sync, battery
 * upload and download, assessment type info, login, EULA acceptance, password reset, and
 * organization-scoped custom batteries and tests. Every call except versions, authenticate and
 * resetPassword takes the full Authorization header value from the caller. Most calls return a
 * Response wrapper, so callers must check the HTTP status themselves. versions and createSubject
 * return the parsed body directly, so Retrofit throws on a non-2xx status instead. Paths starting
 * with "/" resolve from the host root, and the others resolve relative to the base URL's path.
 */
package com.dorvilio.staging.data.api

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.io.models.retrofit.VersionResponse
import com.dorvilio.dana.android.api.io.models.server.AssessmentInfoDTO
import com.dorvilio.dana.android.api.io.models.server.BatteryDTO
import com.dorvilio.dana.android.api.io.models.server.SubjectDTO
import com.dorvilio.staging.data.model.AssessmentUploadResponse
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.data.model.ResetPasswordBody
import com.dorvilio.staging.data.model.SubjectCreateResponse
import com.dorvilio.staging.data.model.SubjectRequestBody
import com.dorvilio.staging.data.model.UserLogin
import com.dorvilio.staging.data.model.custombatteries.CreateBatteryRequestBody
import com.dorvilio.staging.data.model.custombatteries.CreateBatteryResponse
import com.dorvilio.staging.data.model.custombatteries.GetCustomBatteriesResponse
import com.dorvilio.staging.data.model.custombatteries.UpdateBatteryRequestBody
import com.dorvilio.staging.data.model.custombatteries.UpdateBatteryResponse
import com.dorvilio.staging.data.model.customtests.CreateTestRequestBody
import com.dorvilio.staging.data.model.customtests.CreateTestResponse
import com.dorvilio.staging.data.model.customtests.GetTestsResponse
import com.dorvilio.staging.data.model.customtests.UpdateTestRequestBody
import com.dorvilio.staging.data.model.customtests.UpdateTestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit reads this interface's annotations by reflection through a proxy, so shrinking must not
 * strip or rename it.
 */
@Keep
interface DanaRemoteApi {

    /**
     * Retrofit omits null query values, so leaving lastUpdated as null sends the request without
     * that parameter.
     */
    @GET("/api/subjects")
    suspend fun getSubjects(
        @Header("Authorization") authHeader: String,
        @Query("lastUpdated") lastUpdated: Long? = null,
    ): Response<List<SubjectDTO>>

    /**
     * encoded = true inserts subjectIds without percent-encoding, so the caller must pass a string
     * that is already URL-safe. fullData is sent as 1 unless the caller overrides it.
     */
    @GET("/api/battery")
    suspend fun getBatteryBySubjects(
        @Query(value = "subjectId", encoded = true) subjectIds: String,
        @Header("Authorization") authHeader: String,
        @Query("lastUpdated") lastUpdated: Long? = null,
        @Query("fullData") fullData: Int = 1
    ): Response<List<BatteryDTO>>

    @GET("/api/batteryType")
    suspend fun getAssessmentInfo(
        @Header("Authorization") authHeader: String,
    ): Response<List<AssessmentInfoDTO>>

    @GET("versions/{id}")
    suspend fun versions(@Path("id") id: String): VersionResponse

    /**
     * Sends the caller's raw bytes unchanged as an octet-stream body. The nullable body lets a
     * caller post with no payload.
     */
    @Headers("Content-Type: application/octet-stream")
    @POST("battery")
    suspend fun postAssessment(
        @Body requestBody: RequestBody?,
        @Header("Authorization") authHeader: String,
    ): Response<AssessmentUploadResponse>

    /**
     * Uses the same response model as postAssessment but a different path, and the caller's body
     * is labelled as JSON instead.
     */
    @Headers("Content-Type: application/json")
    @POST("v1_1/battery")
    suspend fun postAssessmentToServer(
        @Body requestBody: RequestBody?,
        @Header("Authorization") authHeader: String,
    ): Response<AssessmentUploadResponse>

    /**
     * The reply body is discarded as Unit, so only the status shows whether the update took.
     */
    @PUT("subject/{id}")
    suspend fun updateSubject(
        @Path("id") id: String,
        @Body subject: RMSubject,
        @Header("Authorization") authHeader: String
    ): Response<Unit>

    /**
     * Because the return type is not wrapped in Response, an error status throws rather than
     * returning a value.
     */
    @POST("users")
    suspend fun createSubject(
        @Body body: SubjectRequestBody,
        @Header("Authorization") authHeader: String
    ): SubjectCreateResponse

    @POST("authenticate")
    suspend fun authenticate(
        @Body user: UserLogin
    ): Response<AuthResponse>

    /**
     * With Void, body() is always null, so success can only be read from the status code.
     */
    @POST("eulaAccepted")
    suspend fun eulaAccepted(
        @Header("Authorization") authHeader: String
    ): Response<Void>

    @POST("user/emailReset")
    suspend fun resetPassword(@Body body: ResetPasswordBody): Response<Void>

    /**
     * orgId fills the path segment, so each organization's batteries come from their own URL.
     */
    @GET("organization/{orgId}/battery")
    suspend fun getBatteriesFromServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
    ): Response<List<GetCustomBatteriesResponse>>

    @POST("organization/{orgId}/battery")
    suspend fun createBatteryOnServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
        @Body body: CreateBatteryRequestBody
    ): Response<CreateBatteryResponse>

    /**
     * PATCH on the same path that POST uses for creation, so the HTTP method alone separates
     * update from create.
     */
    @PATCH("organization/{orgId}/battery")
    suspend fun updateBatterOnServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
        @Body body: UpdateBatteryRequestBody
    ): Response<UpdateBatteryResponse>

    @GET("organization/{orgId}/test")
    suspend fun getTestsFromServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
    ): Response<List<GetTestsResponse>>

    @POST("organization/{orgId}/test")
    suspend fun createTestOnServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
        @Body body: CreateTestRequestBody
    ): Response<CreateTestResponse>

    @PATCH("organization/{orgId}/test")
    suspend fun updateTestOnServer(
        @Header("Authorization") authorization: String,
        @Path("orgId") orgId: Int,
        @Body body: UpdateTestRequestBody
    ): Response<UpdateTestResponse>

    /**
     * minDate and maxDate are passed through as plain strings, so their format is whatever the
     * caller supplies.
     */
    @GET("battery")
    suspend fun getBatteriesInDateRange(
        @Header("Authorization") authorization: String,
        @Query("subjectId") subjectId: String,
        @Query("minDate") minDate: String,
        @Query("maxDate") maxDate: String
    ): Response<List<NetworkBattery>>
}
