/*
 * Robolectric tests of StagingActivity and the screens it leads to, each run with a DanaBackend
 * and a stored clinician session. Subjects are written to Room and the screen is started past its
 * first dialog. Results are then read from the subject list adapter, the database and the requests
 * the backend recorded. Robolectric records started activities instead of launching them, so each
 * next screen is built from the recorded intent and its result handed back with receiveResult. The
 * network state is set before each screen starts.
 */
package com.dorvilio.staging.staging

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.DanaBackend
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.LoginActivity
import com.dorvilio.staging.login.inDatabase
import com.dorvilio.staging.login.setNetworkValidated
import com.dorvilio.staging.login.startStaging
import com.dorvilio.staging.login.stagingIntent
import com.dorvilio.staging.login.storeClinician
import com.dorvilio.staging.login.waitFor
import com.dorvilio.staging.receiver.OnScreeningCompleteReceiver
import com.dorvilio.staging.subject.SubjectAddActivity
import com.dorvilio.staging.subjectresults.SubjectResultActivity
import com.dorvilio.staging.subjects.SubjectContainerAdapter
import com.dorvilio.staging.subjects.SubjectItemView
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StagingTest {
    /**
     * lateinit because the backend starts in startBackend, before storeClinician logs in against
     * it.
     */
    private lateinit var backend: DanaBackend

    @Before
    fun startBackend() {
        backend = DanaBackend().start()
        // Must follow the backend start, since its authenticate call goes to the backend.
        storeClinician()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /**
     * Keeps only SubjectItemView entries, so other rows in the adapter are ignored.
     */
    private fun StagingActivity.subjectNames(): List<String> {
        val adapter = findViewById<RecyclerView>(R.id.subject_list).adapter as SubjectContainerAdapter
        return adapter.items.filterIsInstance<SubjectItemView>().map { it.subject.fullName }
    }

    private fun storeSubject(guid: String, first: String, last: String) = inDatabase {
        // Each subject is created by user 101 and linked to organization 7, the session's orgId.
        subjectDao().createSubject(RMSubject(guid, first, last, null, "05 Jan 2000", 0, 0, 0, 101))
        orgSubjectDao().createOrgSubject(RMOrganizationSubject(guid, 7))
    }

    @Test
    fun subjectListShowsTheStoredSubjectsAndSearchNarrowsIt() {
        // An unvalidated network counts as offline for the screens.
        setNetworkValidated(false)
        storeSubject("G1", "Ann", "Lee")
        storeSubject("G2", "Bo", "Kim")
        val staging = startStaging()
        // The list fills asynchronously; waiting for both names means the search below works on
        // the full list.
        waitFor { staging.subjectNames().takeIf { it.size == 2 } }

        // The lower-case "lee" still matches, and the list is narrowed without any wait.
        staging.findViewById<EditText>(R.id.subject_search).setText("lee")
        assertEquals(listOf("Ann Lee"), staging.subjectNames())
    }

    @Test
    fun deletingASubjectFromItsScreenRemovesIt() {
        setNetworkValidated(false)
        storeSubject("G1", "Ann", "Lee")
        val staging = startStaging()
        waitFor { staging.subjectNames().takeIf { it.size == 1 } }
        // Past the list item's one-second click guard, and laid out
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        staging.findViewById<RecyclerView>(R.id.subject_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The results screen is built by hand from the intent StagingActivity recorded.
        val open = shadowOf(staging).nextStartedActivity
        val subject = Robolectric.buildActivity(SubjectResultActivity::class.java, open).setup().get()

        // Confirming the delete finishes the results screen. Its result code and intent are then
        // handed back to the staging screen, which drops the subject from its list.
        shadowOf(subject).clickMenuItem(R.id.action_delete_subject)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { subject.takeIf { it.isFinishing } }
        shadowOf(staging).receiveResult(open, shadowOf(subject).resultCode, shadowOf(subject).resultIntent)

        waitFor { staging.subjectNames().takeIf { it.isEmpty() } }
        // The subject's row is also gone from the database.
        assertNull(inDatabase { subjectDao().getOneById("G1") })
    }

    @Test
    fun syncBringsTheServerSubjectsIn() {
        setNetworkValidated(true)
        // One subject as the backend serves it, with its date of birth in ISO form.
        backend.subjects.add(buildJsonObject {
            put("subjectId", "S1"); put("firstName", "Cy"); put("lastName", "Server"); put("isSuspectSubject", 0); put("dob", "1990-03-01T00:00:00.000Z")
            put("isCareGiver", 0); put("careGiverUserId", 0); put("userId", 1000); put("createdBy", 101)
        })
        val staging = startStaging()
        // Several dialogs may be showing; the sync prompt is picked out by its message text.
        val ask = waitFor {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == staging.getString(R.string.sync_subjects_message)
            }
        }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { staging.subjectNames().takeIf { it == listOf("Cy Server") } }
        // Accepting the prompt leads to exactly one subjects request.
        assertEquals(1, backend.requests("GET", "/api/subjects").size)
        // The ISO date 1990-03-01 is stored as "1 Mar 1990".
        assertEquals("1 Mar 1990", inDatabase { subjectDao().getOneById("S1") }!!.dob)
    }

    @Test
    fun addingASubjectChecksTheDateOfBirthStoresAndPostsIt() {
        setNetworkValidated(false)
        val staging = startStaging()
        staging.findViewById<View>(R.id.add_subject_button).performClick()
        // The add screen is built from the intent the add button recorded.
        val next = shadowOf(staging).nextStartedActivity
        val add = Robolectric.buildActivity(SubjectAddActivity::class.java, next).setup().get()

        add.findViewById<EditText>(R.id.first_name).setText("Dee")
        add.findViewById<EditText>(R.id.last_name).setText("Newman")
        // Saving with no date of birth puts the invalidDate error on the dob field and posts
        // nothing.
        shadowOf(add).clickMenuItem(R.id.action_save)
        assertEquals(add.getString(R.string.invalidDate), add.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.input_dob).error)
        assertTrue(backend.requests("POST", "/api/users").isEmpty())

        // The picker opens on today, which the validator allows
        add.findViewById<View>(R.id.dob).performClick()
        // The picker is added as a fragment after the click, so it is waited for.
        val picker = waitFor { add.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() }
        // Idling lets the picker's dialog be created before its confirm button is pressed.
        ShadowLooper.idleMainLooper()
        picker.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertNull(add.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.input_dob).error)

        shadowOf(add).clickMenuItem(R.id.action_save)
        // The subject is posted asynchronously; the recorded request carries its JSON body.
        val posted = waitFor { backend.requests("POST", "/api/users").firstOrNull() }
        assertEquals("Dee", posted.json["firstName"]?.jsonPrimitive?.content)
        // The success notice stays three seconds before the screen closes
        waitFor {
            // Each pass moves the looper clock one second, so the three-second notice runs out
            // within a few passes.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            add.takeIf { it.isFinishing }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The subject id is taken from the backend's subject list, which gained the posted
        // subject. The local row is stored under that same id.
        val stored = inDatabase { subjectDao().getOneById(backend.subjects.single()["subjectId"]!!.jsonPrimitive.content) }
        assertEquals("Newman", stored!!.lastName)
    }

    @Test
    fun theLanguageSwitchKeepsOneScreeningReceiver() {
        setNetworkValidated(false)
        // The static flag is reset because earlier tests in the same process may have left it set.
        OnScreeningCompleteReceiver.isRegistered = false
        // The default locale is saved here and set back after the destroy, so later tests run in
        // the same locale.
        val locale = Locale.getDefault()
        val first = Robolectric.buildActivity(StagingActivity::class.java, stagingIntent()).setup()
        // Selecting the item with id results makes the screen start a new StagingActivity intent.
        first.get().onNavigationItemSelected(RoboMenuItem(R.id.results))
        // the restarted screen resumes before the first is destroyed
        Robolectric.buildActivity(StagingActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        // After the first screen is destroyed, the flag must still be set and exactly one
        // OnScreeningCompleteReceiver must be registered.
        first.destroy()
        Locale.setDefault(locale)

        assertTrue(OnScreeningCompleteReceiver.isRegistered)
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver is OnScreeningCompleteReceiver })
    }

    @Test
    fun aSubjectFoundOnTheServerIsStoredWhenSynced() {
        val found = Subject(guid = "S9", firstName = "Sy", lastName = "Found", dob = "2 Feb 1970")
        // Saves through the repository registered under its named qualifier, without any screen
        // involved.
        get<SubjectsRepository>(SubjectsRepository::class.java, named<SubjectsRepository>()).saveSubject(found, false)
        assertEquals("Found", inDatabase { subjectDao().getOneById("S9") }!!.lastName)
    }

    @Test
    fun logOutAndScreenOffReturnToLogin() {
        setNetworkValidated(false)
        val staging = startStaging()
        // Logging out starts LoginActivity with no lockout extra.
        staging.onNavigationItemSelected(RoboMenuItem(R.id.menu_logout))
        val logout = shadowOf(staging).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, logout.component!!.className)
        assertNull(logout.getStringExtra("lockout"))

        // A screen-off broadcast leads to a LoginActivity intent with lockout "1", and login then
        // shows the logout reason.
        staging.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The broadcast reaches the receiver through the looper, so the started intent is polled
        // for.
        val lock = waitFor { shadowOf(staging).nextStartedActivity }
        assertEquals("1", lock.getStringExtra("lockout"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, lock).setup().get()
        waitFor { login.findViewById<TextView>(R.id.login_error)?.takeIf { it.text == login.getString(R.string.login_logout_reason) } }
    }
}
