/*
 * Koin module that builds the HTTP stack once and hands it out by type: the logging interceptor
 * feeds the OkHttp client provider, the client feeds Retrofit, and Retrofit creates the
 * DanaRemoteApi implementation. Each single is created on first request and then reused, so every
 * consumer shares one client and one Retrofit instance. The IO dispatcher is registered under a
 * name, so it has to be requested with that same qualifier.
 */
package com.dorvilio.staging.di

import com.dorvilio.staging.data.api.DanaRemoteApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import utils.FlipperHelper

@JvmField
val networkModule = module {
    single { provideLoggingInterceptor() }
    single { provideOkHttpClient(get()) }
    // Consumers must inject with named("dispatchersIO"); an unqualified CoroutineDispatcher
    // request finds no definition.
    single(qualifier = named("dispatchersIO")) { provideIoDispatcher() }
    // get() resolves the OkHttpClient single, so API calls run through the client built in
    // buildHttpClient.
    single { provideRetrofit(get()) }
    single { provideDanaRemoteApi(get())}
}

private fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient = buildHttpClient(interceptor)

private fun provideIoDispatcher(): CoroutineDispatcher = createIoDispatcher()
private fun provideLoggingInterceptor(): HttpLoggingInterceptor = createLoggingInterceptor()

fun provideDanaRemoteApi(retrofit: Retrofit): DanaRemoteApi = retrofit.create(
    DanaRemoteApi::class.java)

/**
 * Returns the same module instance as the field, for callers that use a getter.
 */
fun getNetworkModule() = networkModule


private fun createHttpsClient(): OkHttpClient {
    try {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val trustManagers = factory.getTrustManagers()
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
        val x509TrustManager = trustManagers[0] as X509TrustManager

        // Build the socket factory on the platform's default trust manager
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
        val sslSocketFactory = sslContext.getSocketFactory()

        val builder = OkHttpClient.Builder()
        builder.sslSocketFactory(sslSocketFactory, x509TrustManager)

        return builder.build()
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}


private fun buildHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient {
    // Every outgoing request gets a Content-Type of application/json. addHeader appends, so a
    // request that already carries Content-Type ends up with both values.
    val clientBuilder = OkHttpClient().newBuilder()
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val newRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .build()
            chain.proceed(newRequest)
        })

    // The builder is passed in before build(), so anything FlipperHelper adds becomes part of the
    // client.
    FlipperHelper.configure(clientBuilder)

    return clientBuilder.build()
}


private fun createIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

private fun createLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor().apply {
        // BODY logs request and response headers plus full bodies.
        level = HttpLoggingInterceptor.Level.BODY
    }

/**
 * The base URL comes from the staging.api.url system property, with the given URL as the default.
 * Retrofit rejects a base URL that does not end in "/". Because ignoreUnknownKeys is set, extra
 * JSON fields in responses are skipped instead of failing decoding.
 */
fun provideRetrofit(
    okHttpClient: OkHttpClient,
    host: String = System.getProperty("staging.api.url", "https://backend.example/api/")!!
): Retrofit =
    Retrofit.Builder()
        .baseUrl(host)
        .client(okHttpClient)
        .addConverterFactory(
            Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
        )
        .build()
