/*
 * Holds a Retrofit builder with a fixed base URL and a kotlinx JSON converter. The property
 * initializer runs before the init block, which then swaps in the OkHttp client returned by
 * MySSLTrust.createTrustedClient().
 */
package com.dorvilio.staging.data.api

import com.dorvilio.staging.utils.MySSLTrust
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

@OptIn(ExperimentalSerializationApi::class)
object HealthyBrainServiceGenerator {
    private val jsonMediaType = "application/json".toMediaType()

    private var retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl("https://www.research-portal.example")
        .addConverterFactory(Json.asConverterFactory(jsonMediaType))

    init {
         retrofitBuilder = retrofitBuilder.client(MySSLTrust.createTrustedClient())
    }
}
