/*
 * Keeps per-user secrets in the private "default" shared preferences, keyed by the user id plus a
 * suffix, and uses them to encrypt offline assessment results and build the header for uploading
 * them. A symmetric key is created on first need and saved under "_key". The RSA public key under
 * "_publicKey" must be saved first, because storeCredential encrypts with it. saveEncryptedPayload
 * writes AES-encrypted results to files that uploadAssessments later finds by name, and
 * buildAuthHeader pairs the stored credential with an encrypted hash of a payload.
 */
package com.dorvilio.staging.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import androidx.core.content.ContextCompat
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.model.AssessmentUploadResponse
import com.dorvilio.staging.service.AssessmentUploader
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

object StandaloneUtils {

    fun getPublicKey(userId: Int, context: Context): String? {
        val prefs = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        return prefs.getString(userId.toString() + "_publicKey", null)
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun getRetrofit(): Retrofit {
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("staging.api.url", "https://portal.example/api/")!!)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }

    fun getRemoteApi(): DanaRemoteApi {
        return getRetrofit().create(DanaRemoteApi::class.java)
    }

    /** The upload response a failed upload's error body holds, or null when it holds none. */
    fun readUploadError(response: Response<AssessmentUploadResponse>): AssessmentUploadResponse? =
        response.errorBody()?.let { eb ->
            runCatching {
                // Reuses the client's JSON converter, and any failure to parse the body becomes
                // null through runCatching.
                getRetrofit().responseBodyConverter<AssessmentUploadResponse>(
                        AssessmentUploadResponse::class.java, emptyArray<Annotation>()).convert(eb)
            }.getOrNull()
        }

    /**
     * Returns the raw bytes of the RSA-encrypted credential that storeCredential saved, or null
     * when none was saved.
     */
    fun getCredential(userId: Int, context: Context): ByteArray? {
        val encodedCredential = context.getSharedPreferences("default", Context.MODE_PRIVATE)
            .getString(userId.toString() + "_credential", null) ?: return null
        return Base64.decode(encodedCredential, Base64.NO_WRAP)
    }

    fun getKey(userId: Int, context: Context): ByteArray? {
        val key = context.getSharedPreferences("default", Context.MODE_PRIVATE)
            .getString(userId.toString() + "_key", null)
        return if (key != null) {
            Base64.decode(key, Base64.NO_WRAP)
        } else null
    }

    /**
     * Returns true only when the active network reports that it is connected and a GET to the
     * probe URL, read from a system property, answers with a 2xx code. Any exception gives false,
     * and the call blocks while connecting.
     */
    fun isInternetAvailable(context: Context): Boolean {
        // check general connection
        val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val networkInfo = cm?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            return false
        }

        // check actual connectivity related to internet
        try {
            val url = URL(System.getProperty("staging.probe.url", "https://www.google.com"))
            val urlc = url.openConnection() as HttpURLConnection
            urlc.setAllowUserInteraction(false)
            urlc.requestMethod = "GET"
            urlc.connect()
            return urlc.responseCode in 200..299
        } catch (e: Exception) {
            return false
        }
    }

    fun uploadAssessments(context: Context) {
        Timber.e("Attempting to upload assessments")
        val resultList: MutableList<File> = ArrayList()
        // Gathers all matching files first, then uploads them one at a time in listing order; the
        // name test matches the files that writeEncryptedFile creates.
        for (f in context.filesDir.listFiles()!!) {
            Timber.e("upload fileName:" + f.name)
            if (f.name.contains("ENCRYPTED_RESULT")) {
                resultList.add(f)
            }
        }
        for (f in resultList) {
            val uploader = AssessmentUploader(f)
            uploader.uploadAssessment()
        }
    }

    fun savePublicKey(userId: Int, publicKey: String, context: Context) {
        // Get existing shared prefs or create a new one
        val sharedPref = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(userId.toString() + "_publicKey", publicKey)
            apply()
        }
    }

    /**
     * The key is looked up per user and created as 24 random bytes on first use, so later calls
     * and storeCredential share it.
     */
    fun aesEncrypt(input: ByteArray, userId: Int, context: Context): ByteArray? {
        var key = getKey(userId, context)
        if (key == null) {
            key = generateRandomBytes(24)
            saveSymmetricKey(userId, key, context)
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val sk = SecretKeySpec(key, "AES")
        val iv = ByteArray(16)
        cipher.init(Cipher.ENCRYPT_MODE, sk, IvParameterSpec(iv))
        // PKCS5 padding always adds 1 to 16 bytes, so a 32-byte SHA-256 digest encrypts to 48
        // bytes.
        return cipher.doFinal(input)
    }

    fun sha256(data: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(data)
    }

    fun saveSymmetricKey(userId: Int, symetricKey: ByteArray, context: Context) {
        // Get existing shared prefs or create a new one
        val encodedKey = Base64.encodeToString(symetricKey, Base64.NO_WRAP)
        val sharedPref = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(userId.toString() + "_key", encodedKey)
            apply()
        }
    }

    fun parsePublicKey(publicKeyString: String): PublicKey {
        // Accepts PEM text or bare Base64: the header line, the footer line and all whitespace are
        // removed before the X.509 key bytes are decoded.
        val publicKeyPEM = publicKeyString
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
        val publicKeyBytes = Base64.decode(publicKeyPEM.replace("\\s".toRegex(), ""), Base64.NO_WRAP)
        val spec = X509EncodedKeySpec(publicKeyBytes)
        val kf = KeyFactory.getInstance("RSA")
        return kf.generatePublic(spec)
    }

    /**
     * Returns null when no public key is stored for the user. PKCS#1 padding caps the input at the
     * key size in bytes minus 11, for example 245 bytes for a 2048-bit key.
     */
    fun rsaEncrypt(userId: Int, data: ByteArray, context: Context): ByteArray? {
        val publicKeyString = getPublicKey(userId, context) ?: return null
        val publicKey = parsePublicKey(publicKeyString)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(data)
    }

    fun generateRandomBytes(length: Int): ByteArray {
        val random = SecureRandom()
        val bytes = ByteArray(length)
        random.nextBytes(bytes)
        return bytes
    }

    private fun writeEncryptedFile(userId: Int, encryptedPayload: String, context: Context): Boolean {
        // For user 7 a name looks like '7_ENCRYPTED_RESULT-<millis>.txt', with the current time in
        // milliseconds appended; uploadAssessments selects files by the middle part.
        val fileName = StringBuilder()
            .append(userId)
            .append("_")
            .append("ENCRYPTED_RESULT")
            .append("-")
            .append(Calendar.getInstance().time.time)
            .append(".txt")
            .toString()
        // Returns false after printing any I/O failure; the file goes to the app's private files
        // directory.
        return try {
            val outputStream = context.openFileOutput(
                fileName, Context.MODE_PRIVATE
            )
            outputStream.write(encryptedPayload.toByteArray())
            outputStream.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun storeCredential(userId: Int, password: String, context: Context) {
        val key = getKey(userId, context) ?: run {
            val generatedKey = generateRandomBytes(24)
            saveSymmetricKey(userId, generatedKey, context)
            generatedKey
        }

        // The plaintext is the symmetric key (24 bytes when generated here) followed by the user
        // id, a dash and the password, all in UTF-8. For user 12 and password 'pw' it is 24 + 2 +
        // 1 + 2 = 29 bytes.
        val preCredential = key +
                userId.toString().toByteArray(Charsets.UTF_8) +
                "-".toByteArray(Charsets.UTF_8) +
                password.toByteArray(Charsets.UTF_8)
        val encodedCredential = Base64.encodeToString(
            rsaEncrypt(userId, preCredential, context),
            Base64.NO_WRAP
        )

        // Get existing shared prefs or create a new one
        val sharedPref = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(userId.toString() + "_credential", encodedCredential)
            apply()
        }
    }

    private fun encryptDigestAsBase64(userId: Int, digest: ByteArray, context: Context): String? {
        return Base64.encodeToString(aesEncrypt(sha256(digest), userId, context), Base64.NO_WRAP)
    }

    /**
     * Returns null when no credential is stored. The credential is decoded and then re-encoded, so
     * the header carries the stored Base64 text unchanged, followed by the Base64 of the
     * AES-encrypted SHA-256 of the payload, which is 64 characters for 48 bytes.
     */
    fun buildAuthHeader(userId: Int, payload: ByteArray, context: Context): String? {
        val encodedCredential = getCredential(userId, context)?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        return encodedCredential?.let { cred ->
            encryptDigestAsBase64(
                userId, payload, context
            )?.let { dig ->
                "offline_assessment $cred $dig"
            }
        }
    }

    /**
     * Nothing is written when encryption yields null; otherwise the file holds the Base64 text of
     * the ciphertext for uploadAssessments to pick up.
     */
    fun saveEncryptedPayload(payload: String, userId: Int, context: Context) {
        val encryptedPayload = aesEncrypt(payload.toByteArray(), userId, context) ?: return
        writeEncryptedFile(userId, Base64.encodeToString(encryptedPayload, Base64.NO_WRAP), context)
    }
}
