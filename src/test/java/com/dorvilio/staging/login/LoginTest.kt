/*
 * Walks the login flow from the splash screen against a DanaBackend started before each test. It
 * covers online and offline login, the EULA step, a subject user's screen and menu, and the
 * password reset form. The helpers fill the form and click, then poll with waitFor for an error
 * text, a nav destination or a started activity, since each outcome arrives asynchronously. The
 * outcome depends on setNetworkValidated and on what storeClinician or inDatabase have stored
 * after the splash has run.
 */
package com.dorvilio.staging.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import backend.DanaBackend
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.RMUser
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.User
import com.dorvilio.dana.android.api.io.utils.md5
import com.dorvilio.staging.ActivityDanaStart
import com.dorvilio.staging.aboutdana.AboutDanaActivity
import com.dorvilio.staging.documentation.DocumentationActivity
import com.dorvilio.staging.full.R
import com.dorvilio.staging.privacypolicy.PrivacyPolicyActivity
import com.dorvilio.staging.staging.StagingActivity
import com.dorvilio.staging.subjectresults.SubjectResultActivity
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: DanaBackend

    @Before
    fun startBackend() {
        // start returns the backend, so it can be kept for the request checks and stopped in stop.
        backend = DanaBackend().start()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** The splash hands over to login, as on the app's start. */
    private fun startLogin(): LoginActivity {
        val splash = Robolectric.buildActivity(ActivityDanaStart::class.java).setup().get()
        // Polls until the splash has started an activity, which must be LoginActivity; that intent
        // then builds the login screen.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    private fun LoginActivity.logIn(username: String, password: String) {
        findViewById<EditText>(R.id.login_username).setText(username)
        findViewById<EditText>(R.id.login_password).setText(password)
        findViewById<View>(R.id.login_button).performClick()
    }

    /**
     * The error view counts only once its text equals the given string. Until then the lambda
     * gives null and waitFor keeps polling.
     */
    private fun LoginActivity.waitForError(message: Int) =
        waitFor { findViewById<TextView>(R.id.login_error)?.takeIf { it.text == getString(message) } }

    /**
     * The id of the nav graph destination currently shown in the login host.
     */
    private fun LoginActivity.destination() =
        Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun onlineLoginEndsInTheLicenceError() {
        setNetworkValidated(true)
        val login = startLogin()
        login.logIn("clinician", "password")
        login.waitForError(R.string.license_error)
        // Exactly one authenticate POST is made, and the form stays shown with the licence error.
        assertEquals(1, backend.requests("POST", "/api/authenticate").size)
        assertEquals(R.id.navigation_login_form, login.destination())
    }

    @Test
    fun offlineLoginAcceptsTheEulaAndOpensTheMainScreen() {
        setNetworkValidated(false)
        val login = startLogin()
        // After the first start's migration, which empties the tables
        storeClinician()

        // An empty password gives login_failed; a wrong one gives the offine string.
        login.logIn("clinician", "")
        login.waitForError(R.string.login_failed)
        login.logIn("clinician", "wrong")
        login.waitForError(R.string.offine)
        login.logIn("clinician", "password")
        // The stored clinician's correct password leads to the EULA destination.
        waitFor { login.destination().takeIf { it == R.id.navigation_eula } }

        // Advances the main looper by two seconds, running tasks due in that time before the EULA
        // controls are clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        login.findViewById<View>(R.id.eula_agreed_check_box).performClick()
        login.findViewById<View>(R.id.eula_continue_button).performClick()
        val next: Intent = waitFor { shadowOf(login).nextStartedActivity }

        assertEquals(StagingActivity::class.java.name, next.component!!.className)
        // The role and user id are those stored by storeClinician.
        assertEquals("2", next.getStringExtra("roleId"))
        assertEquals(101, next.getParcelableExtra<User>("user")!!.id)
        // Accepting the EULA posts once to eulaAccepted, and login finishes as the main screen
        // starts.
        assertEquals(1, backend.requests("POST", "/api/eulaAccepted").size)
        assertTrue(login.isFinishing)
    }

    @Test
    fun subjectsOfflineLoginOpensTheSubjectsScreenAndItsMenu() {
        setNetworkValidated(false)
        val login = startLogin()
        // a subject user stored by an earlier session
        inDatabase {
            // The user's password is stored as its md5 and eulaAccepted is 1. Role "4" leads to
            // SubjectResultActivity.
            userDao().createUser(RMUser(1000, "ann", "01 Jan 1980", "password".md5(), "4", "Ann", "Lee", eulaAccepted = 1))
            orgDao().createOrganization(RMOrganization(7, "Example Clinic"))
            orgUserDao().createOrgUser(RoomOrganizationUser(0, 1000, 7))
            credentialDao().createCredential(RMCredential(token = "earlier"))
            subjectDao().createSubject(RMSubject("S1", "Ann", "Lee", null, "1 Jan 1980", userId = 1000))
        }

        login.logIn("ann", "password")
        val next: Intent = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(SubjectResultActivity::class.java.name, next.component!!.className)
        // The offline login leaves the stored subjects as they were: only S1.
        assertEquals(listOf("S1"), inDatabase { subjectDao().getAll().map { it.guid } })

        val screen = Robolectric.buildActivity(SubjectResultActivity::class.java, next).setup().get()
        // Each menu item must start its activity. nextStartedActivity removes the recorded intent,
        // so each pass sees only its own item's start.
        mapOf(
            R.id.action_documentation to DocumentationActivity::class.java, R.id.action_about to AboutDanaActivity::class.java,
            R.id.action_privacy_policy to PrivacyPolicyActivity::class.java, R.id.action_logout to LoginActivity::class.java
        ).forEach { (item, opens) ->
            shadowOf(screen).clickMenuItem(item)
            assertEquals(opens.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
        }
    }

    @Test
    fun passwordResetPostsTheEmail() {
        val login = startLogin()
        login.findViewById<View>(R.id.login_help_button).performClick()
        waitFor { login.destination().takeIf { it == R.id.navigation_login_help } }

        val email = login.findViewById<EditText>(R.id.login_help_email)
        login.findViewById<View>(R.id.login_help_reset).performClick()
        // With the email field still empty, reset only sets the field's invalidEmail error.
        assertEquals(login.getString(R.string.invalidEmail), email.error)

        email.setText("casey@example.org")
        login.findViewById<View>(R.id.login_help_reset).performClick()
        // Polls until the reset POST arrives, then checks the address in its JSON body.
        val reset = waitFor { backend.requests("POST", "/api/user/emailReset").firstOrNull() }
        assertEquals("casey@example.org", reset.json["email"]?.jsonPrimitive?.content)
        assertEquals(R.id.navigation_login_form, login.destination())
    }
}
