/*
 * Talks to a licensing server through Retrofit. Each request method starts a coroutine on the IO
 * dispatcher, builds a fresh Retrofit instance with getRetrofit, calls the matching ApiServices
 * endpoint and reports the outcome through a DanaApplication listener. getRetrofit reads the
 * shared baseUrlOverride on every call, so setting it before a request changes where that request
 * goes. Listener callbacks run on an IO worker thread, not on the caller's thread.
 * isNetworkAvailable is a separate, synchronous check of the device's active network.
 */
package com.dorvilio.dana.android.api.io.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.io.models.retrofit.ClientToken
import com.dorvilio.dana.android.api.io.models.retrofit.GetClientTokenRequest
import com.dorvilio.dana.android.api.io.models.retrofit.GetClientTokenResponse
import com.dorvilio.dana.android.api.io.models.retrofit.ValidateLicenseRequestBody
import com.dorvilio.dana.android.api.io.models.retrofit.ValidateLicenseResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

@Keep
object ApiNetworking {

  /**
   * When non-null, this replaces the default base URL for every later getRetrofit call, and
   * Retrofit requires the value to end with a slash.
   */
  var baseUrlOverride: String? = null

  /**
   * Validates an instance of `ClientToken`.
   *
   * @param clientToken The `ClientToken` to be validated.
   * @param listener The listener to receive the validation result.
   */
  fun checkValidLicense(clientToken: ClientToken, listener: DanaApplication.ValidLicenseListener) {
    // The scope is created per call and not kept, so this function returns at once, the caller
    // cannot cancel the request, and the listener fires later on an IO thread.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val requestObj = ValidateLicenseRequestBody(clientToken)
        val retrofit: Retrofit = getRetrofit()
        val service: ApiServices = retrofit.create(ApiServices::class.java)
        // A non-2xx status goes to onLicenseInvalid with the HTTP reason phrase, and a 2xx with an
        // empty body also goes to onLicenseInvalid. A null hasActiveLicense throws
        // NullPointerException into the catch below.
        val serviceCall: Response<ValidateLicenseResponse> = service.validateLicense(requestObj)

          // If the request was successful
          if (serviceCall.isSuccessful) {
            // Parse the response and retrieve the validation result
            val validateLicenseResponse = serviceCall.body()

              // If the response is not null
              if (validateLicenseResponse != null) {
                // Check if the license is valid
                if (validateLicenseResponse.hasActiveLicense!!) {
                  listener.onLicenseValid()
                } else {
                  listener.onLicenseUnreachable()
                }
              } else {
                listener.onLicenseInvalid("There was an unknown error validating your Nova license with the server")
              }
          } else {
            listener.onLicenseInvalid(serviceCall.message().toString())
          }

      } catch (ex: Exception) {
        // Exceptions here, including network and parsing failures, are only printed, and no
        // listener method is called.
        ex.printStackTrace()
        System.out.print(ex)
      }
    }
  }

  fun getClientToken(key: String, listener: DanaApplication.ClientTokenListener) {
      CoroutineScope(Dispatchers.IO).launch {
          try {
              val requestObj = GetClientTokenRequest(key)
              val retrofit: Retrofit = getRetrofit()
              val service: ApiServices = retrofit.create(ApiServices::class.java)
              // A 2xx body with a non-null clientToken goes to onTokenReceived. A 2xx with a
              // missing token passes the server's error field, and a missing body passes null. A
              // non-2xx status passes the HTTP reason phrase.
              val serviceCall: Response<GetClientTokenResponse> = service.createClientToken(requestObj)

              // If the request was successful
              if (serviceCall.isSuccessful) {
                  // Parse the response and retrieve the getClientToken result
                  val getClientTokenResponse = serviceCall.body()

                  // If the response carries a client token
                  if (getClientTokenResponse != null && getClientTokenResponse.clientToken != null) {
                      listener.onTokenReceived(getClientTokenResponse.clientToken!!)
                  }
                  else {
                      listener.onTokenError(getClientTokenResponse?.error)
                  }
              } else {
                  listener.onTokenError(serviceCall.message().toString())
              }

          } catch (ex: Exception) {
              // Failures such as an I/O or serialization error are logged and reported through
              // onTokenError with the exception message, which may be null.
              Timber.e(ex.message)
              listener.onTokenError(ex.message)
          }
      }
  }

  /**
   * Builds a client whose SSL context uses only the platform default X509 trust manager,
   * initialised with a null KeyStore so certificates are checked against the system's installed
   * CAs.
   */
  private fun getUnsafeOkHttpClient(): OkHttpClient {
    return try {
      val sslContext: SSLContext = SSLContext.getInstance("SSL")

      val trustManagers: Array<TrustManager>
      val defaultTrustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
      defaultTrustManagerFactory.init(null as KeyStore?)
      trustManagers = defaultTrustManagerFactory.trustManagers
      // Throws IllegalStateException unless the factory returned exactly one manager and it is an
      // X509TrustManager, since OkHttp's sslSocketFactory needs that manager alongside the socket
      // factory.
      check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
      val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

      // Install an SSL context backed by the platform's default trust manager
      sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
      val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

      val builder = OkHttpClient.Builder()
      builder.sslSocketFactory(sslSocketFactory, trustManager)
      builder.build()
    } catch (e: Exception) {
      // Any failure, including the check above, is rethrown unchecked and reaches the request
      // methods' catch blocks through getRetrofit.
      throw RuntimeException(e)
    }
  }

  /**
   * Builds a new client and Retrofit instance on every call, with nothing cached. JSON is decoded
   * with ignoreUnknownKeys, so extra fields in server responses do not fail parsing.
   */
  fun getRetrofit(): Retrofit {
    val baseUrl = baseUrlOverride ?: "https://portal.example/api/"
    return Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(getUnsafeOkHttpClient())
      .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
      .build()
  }

  /**
   * Returns true only when an active network exists and the system has validated it. With no
   * active network, no capabilities come back and this returns false.
   */
  fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  }
}
