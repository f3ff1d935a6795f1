/*
 * Shared Robolectric helpers for the screen tests. They pump the main looper while background work
 * runs, set the network state the screens read, and reach the Koin-provided ApiDatabase. They also
 * write a logged-in session and start StagingActivity past its first dialog. storeClinician
 * resolves from global Koin and calls authenticate, so Koin must be running and a DanaBackend
 * started before it. A test usually stores the session and sets the network state first, then
 * starts the screen.
 */
package com.dorvilio.staging.login

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMUser
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.utils.md5
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.model.UserLogin
import com.dorvilio.staging.staging.StagingActivity
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Runs the main looper until [value] gives something, while background work goes on. */
internal fun <T : Any> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
    // The deadline is fixed once. Each pass idles the main looper before reading value, so
    // anything posted to the looper is delivered before value is checked.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        // The check comes after the read, so value is tried at least once even with a timeoutMs of
        // zero. Past the deadline, check throws IllegalStateException with the message "timed
        // out".
        check(System.currentTimeMillis() < end) { "timed out" }
        // The sleep gives background threads time between passes; with the 10_000 ms default that
        // is at most about 500 passes.
        Thread.sleep(20)
    }
}

/** A validated network counts as online for the screens (ApiNetworking.isNetworkAvailable). */
internal fun setNetworkValidated(validated: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // A new capabilities object starts with none, so passing false leaves the network unvalidated
    // rather than only removing one flag.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // The capabilities are set on whatever network is active now, so a later call overwrites the
    // earlier state.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}

/**
 * Resolves ApiDatabase from global Koin on every call and runs block with it as receiver,
 * returning block's result.
 */
internal fun <T> inDatabase(block: ApiDatabase.() -> T): T = get<ApiDatabase>(ApiDatabase::class.java).block()

/**
 * The backend stand-in's clinician (user 101, role 2, organization 7) as an earlier session left
 * them: stored user, organization and token, and the preferences the login writes.
 */
internal fun storeClinician() {
    // The token comes from a real authenticate call, so the backend must answer it. If the body or
    // token is null, the double !! throws NullPointerException and the test fails here.
    val token = runBlocking {
        get<DanaRemoteApi>(DanaRemoteApi::class.java).authenticate(UserLogin("clinician", "password"))
    }.body()!!.token!!
    // The user, the organization, the link between them and the credential are written in this
    // order. The link row refers to ids 101 and 7, created just above it.
    inDatabase {
        // The stored password is the md5 of the same string the authenticate call sent.
        userDao().createUser(RMUser(101, "clinician", "01 Jan 1980", "password".md5(), "2", "Casey", "Clinician"))
        orgDao().createOrganization(RMOrganization(7, "Example Clinic"))
        orgUserDao().createOrgUser(RoomOrganizationUser(0, 101, 7))
        credentialDao().createCredential(RMCredential(token = token))
    }
    // commit writes synchronously, so the preferences exist before any screen is built. The ids
    // put here match the rows stored above.
    RuntimeEnvironment.getApplication().getSharedPreferences("default", 0).edit()
        .putInt("loggedInUserId", 101).putString("roleId", "2").putInt("orgId", 7).commit()
}

/** The main screen as the EULA step starts it for the clinician, its FDA notice confirmed. */
internal fun stagingIntent(): Intent = Intent(RuntimeEnvironment.getApplication(), StagingActivity::class.java)
    .putExtra("roleId", "2")
    .putExtra("user", User(101, "clinician", roleId = "2"))
    .putExtra("org", Organization(7, "Example Clinic"))
    .putExtra("hasFullAccess", true)

internal fun startStaging(): StagingActivity {
    // setup takes the activity through create, start and resume before returning it.
    val staging = Robolectric.buildActivity(StagingActivity::class.java, stagingIntent()).setup().get()
    // The dialog fragment tagged fda may be added after setup returns, so it is looked up again
    // until it exists. Its positive button is then pressed, leaving the screen beneath free to
    // use.
    val fda = waitFor { staging.supportFragmentManager.findFragmentByTag("fda") as DialogFragment? }
    (fda.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    return staging
}
