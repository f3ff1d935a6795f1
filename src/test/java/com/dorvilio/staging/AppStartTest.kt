/*
 * Checks the splash's start-up steps on a fresh Robolectric app: which screen it hands over to,
 * the preference flags it sets, the roles it writes into the Room database, and how a subject in
 * the old ORMLite database is carried over. startApp returns the splash's next intent, oldSubject
 * seeds the ORMLite side, and inDatabase reads Room.
 */
package com.dorvilio.staging

import android.content.Context
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.staging.helper.ResultOpenDataBaseHelper
import com.dorvilio.staging.login.LoginActivity
import com.dorvilio.staging.login.inDatabase
import com.dorvilio.staging.login.waitFor
import com.j256.ormlite.android.apptools.OpenHelperManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as StagingApplication
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        // The old database's helper is kept once per process: close it, so the next test opens its own files
        val helper = OpenHelperManager::class.java.getDeclaredField("helper").apply { isAccessible = true }
        // releaseHelper is repeated until the static helper field is null, however many times the
        // helper was acquired.
        while (helper.get(null) != null) OpenHelperManager.releaseHelper()
        stopKoin()
    }

    /** Starts the launcher activity; the intent the splash hands over with. */
    private fun startApp() = Robolectric.buildActivity(ActivityDanaStart::class.java).setup().get()
        .let { splash -> waitFor(30_000) { shadowOf(splash).nextStartedActivity } }

    /** A subject in the old ORMLite database, under a guid other than the one its data give. */
    private fun oldSubject(firstName: String) = Subject("OLD-$firstName", firstName, "Old", null, "3 Mar 1950")
        .also { ResultOpenDataBaseHelper.getInstance(app).subjectDao.create(it) }

    @Test
    fun splashRunsItsStepsAndOpensLogin() {
        assertEquals(LoginActivity::class.java.name, startApp().component!!.className)

        assertTrue(prefs.getBoolean("convertToRoom", false))
        assertFalse(prefs.getBoolean("firstRun", true))
        assertTrue(prefs.getBoolean("subjectGuidsFixed2", false))
        // After one start, the flags record the Room conversion, the end of the first run and the
        // guid fix, and the data version is 3.
        assertEquals(3, prefs.getInt("dataversion", 0))
        // first run: the roles of R.array.roles
        assertEquals(listOf("Admin", "Clinician", "Examiner", "Subject"), inDatabase { roleDao().getAll().map { it.rolename } })
    }

    @Test
    fun secondStartSkipsTheSteps() {
        startApp()
        oldSubject("Later")

        // The second start does not repeat the steps: there are still four roles, and a subject
        // added to the ORMLite database after the first conversion is not copied into Room.
        startApp()

        assertEquals(4, inDatabase { roleDao().getAll().size })
        assertTrue(inDatabase { subjectDao().getAll() }.isEmpty())
    }

    @Test
    fun oldDatabaseWithSubjectMigratesIntoRoom() {
        val subject = oldSubject("Ada")

        startApp()

        val migrated = inDatabase { subjectDao().getAll() }.single()
        assertEquals("Ada", migrated.firstName)
        assertEquals("3 Mar 1950", migrated.dob)
        // the guid fix gives it the guid its data make
        assertEquals(migrated.createGuid(), migrated.guid)
        // The migrated guid is rebuilt from the subject's data, so it no longer matches the OLD-
        // guid it was stored with.
        assertNotEquals(subject.guid, migrated.guid)
    }
}
