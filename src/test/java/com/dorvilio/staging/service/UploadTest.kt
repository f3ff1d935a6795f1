/*
 * Robolectric tests of result uploads to a DanaBackend started for each test instance. One test
 * saves an encrypted payload through StandaloneUtils and runs AssessmentUploadService. The others
 * write JSON result files and run AssessmentUploadWorker through WorkManager. Each test waits for
 * an outcome, such as the file disappearing or the work finishing, then reads the requests the
 * backend recorded. The backend is stopped and Koin shut down after every test.
 */
package com.dorvilio.staging.service

import android.app.Application
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.DanaBackend
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.model.UserLogin
import com.dorvilio.staging.utils.AssessmentUploadWorker
import com.dorvilio.staging.utils.StandaloneUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Result uploads to the backend stand-in: the encrypted files by AssessmentUploadService, the
 * JSON files by AssessmentUploadWorker.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Started when the class is constructed; JUnit builds a new instance per test, so each test
     * has its own backend.
     */
    private val backend = DanaBackend().start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    /**
     * Unlike the shared waitFor, this returns quietly at the deadline, leaving the assertions that
     * follow to report the failure. The condition is checked before the first idle.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun serviceUploadsTheEncryptedResultAndRemovesIt() {
        // The public key and stored credential go under id 101 before the payload is saved.
        StandaloneUtils.savePublicKey(101, backend.publicKeyPem, app)
        StandaloneUtils.storeCredential(101, "password", app)
        StandaloneUtils.saveEncryptedPayload("{\"battery\":{}}", 101, app)
        // saveEncryptedPayload writes the payload as a file whose name starts with
        // 101_ENCRYPTED_RESULT-; single fails if there is none or more than one.
        val file = app.filesDir.listFiles()!!.single { it.name.startsWith("101_ENCRYPTED_RESULT-") }

        // startCommand runs onStartCommand once; the file's removal is then polled for.
        Robolectric.buildService(AssessmentUploadService::class.java).create().startCommand(0, 1)
        waitFor { !file.exists() }

        // Exactly one POST to /api/battery is expected.
        val upload = backend.requests("POST", "/api/battery").single()
        val credential = app.getSharedPreferences("default", 0).getString("101_credential", null)
        // The Authorization header is the offline_assessment scheme, then the credential kept in
        // preferences under 101_credential, then a space and more.
        assertTrue(upload.authorization!!.startsWith("offline_assessment $credential "))
        assertTrue(upload.body.isNotEmpty())
        assertTrue(!file.exists())
    }

    private fun runWorker(token: String): WorkInfo {
        // The credential row with id 1 holds the token for the worker. It is written on an IO
        // dispatcher because Room refuses queries on the main thread by default.
        runBlocking(Dispatchers.IO) { get<ApiDatabase>(ApiDatabase::class.java).credentialDao().createCredential(RMCredential(1, token)) }
        val request = OneTimeWorkRequestBuilder<AssessmentUploadWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls until the work reaches a finished state, or until the ten seconds pass.
        waitFor { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        // The info is read again after the wait, so the caller sees the final state.
        return workManager.getWorkInfoById(request.id).get()!!
    }

    @Test
    fun workerUploadsTheJsonResultsAndSucceeds() {
        // A real login gives a token that the backend accepts.
        val token = runBlocking {
            get<DanaRemoteApi>(DanaRemoteApi::class.java).authenticate(UserLogin("clinician", "password"))
        }.body()!!.token!!
        // A result file in filesDir named DANA_RESULT-1.json, which the worker is expected to pick
        // up.
        File(app.filesDir, "DANA_RESULT-1.json").writeText("{\"battery\":{\"id\":\"1\"}}")

        val info = runWorker(token)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The file's content is posted unchanged as the request body.
        assertEquals("{\"battery\":{\"id\":\"1\"}}", backend.requests("POST", "/api/v1_1/battery").single().body)
        // After an accepted upload, the file is deleted.
        assertTrue(!File(app.filesDir, "DANA_RESULT-1.json").exists())
    }

    @Test
    fun refusedUploadKeepsTheFile() {
        File(app.filesDir, "DANA_RESULT-2.json").writeText("{}")

        // A token the backend never issued, so the upload is refused.
        runWorker("unknown-token")

        // The worker still tries the upload once; because it is refused, the file stays in place.
        assertEquals(1, backend.requests("POST", "/api/v1_1/battery").size)
        assertTrue(File(app.filesDir, "DANA_RESULT-2.json").exists())
    }
}
