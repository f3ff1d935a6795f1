/*
 * UI tests under Robolectric for the tests and batteries screens, driven against a local
 * `DanaBackend`; each test checks the HTTP requests that the backend records and the rows stored
 * in Room. `signIn` starts the backend, marks the network as validated, stores a clinician, clears
 * the repository and waits for its download to finish, and `stop` undoes that state after each
 * test. The screens are hosted in a bare `AppCompatActivity`. Activities started for a result are
 * built by hand from the recorded intents, and their results are fed back with `receiveResult`.
 * The main looper is idled after each UI step, because list layout, dialogs and results are
 * delivered through it.
 */
package com.dorvilio.staging.battery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.DanaBackend
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.addTest.TestAddActivity
import com.dorvilio.staging.battery.edit.BatteryEditActivity
import com.dorvilio.staging.battery.edit.test.BatteryTestEditActivity
import com.dorvilio.staging.data.repository.AssessmentRepositoryImpl
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.edittest.TestAdapter
import com.dorvilio.staging.edittest.TestFragment
import com.dorvilio.staging.edittest.model.ArchivedViewType
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.inDatabase
import com.dorvilio.staging.login.setNetworkValidated
import com.dorvilio.staging.login.storeClinician
import com.dorvilio.staging.login.waitFor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The tests and batteries screens, from a session that has passed login's licence check: the
 * organization's tests and batteries come from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TestsAndBatteriesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and its own
     * request log.
     */
    private val backend = DanaBackend()
    /**
     * As a getter, this resolves from whichever Koin context is current at each use, and Koin is
     * stopped after every test.
     */
    private val repository get() = get<AssessmentRepository>(AssessmentRepository::class.java, named<AssessmentRepository>())

    /**
     * This maps a test code such as "SRT" to the backend's `testId`; `first` throws if no test has
     * that code.
     */
    private fun testId(code: String) =
        backend.tests.first { it["danaTest"]!!.jsonPrimitive.content == code }["testId"]!!.jsonPrimitive.content

    @Before
    fun signIn() {
        backend.start()
        setNetworkValidated(true)
        storeClinician()
        // The main screen's refresh: the organization's tests, then its batteries
        var downloaded = false
        // The listener is registered before `clearAll`, so a completion that follows it sets the
        // flag that `waitFor` checks.
        AssessmentRepositoryImpl.addListener(object : AssessmentRepositoryImpl.InformationDownloadListener {
            override fun onDownloadComplete() {
                downloaded = true
            }
        })
        repository.clearAll()
        // `takeIf` turns false into null, so the block gives a value only once the download has
        // completed.
        waitFor { downloaded.takeIf { it } }
    }

    @After
    fun stop() {
        // The listeners live on the class, not on an instance, so they would carry over into the
        // next test unless cleared.
        AssessmentRepositoryImpl.listeners.clear()
        backend.stop()
        stopKoin()
    }

    /** Shows a fragment as the main screen's drawer does (locked closed in the "full" flavour). */
    private fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before `setup`, because AppCompat views need an AppCompat theme when
        // the activity creates them.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // `commitNow` attaches the fragment at once, and idling the looper then runs its posted
        // work, such as the list's first layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun RecyclerView.row(position: Int): View {
        // A row has a view holder only once it is laid out on screen; without the scroll,
        // `findViewHolderForAdapterPosition` can return null and `!!` throws.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Answers the name dialog with this name. */
    private fun nameIt(name: String) {
        // The cast fails if the latest dialog is not an AppCompat `AlertDialog`.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // This searches the dialog's view tree depth first and takes the first `EditText` it
        // finds.
        findEditText(dialog.window!!.decorView)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun archivingATestKeepsItAndMovesItToTheArchivedList() {
        val screen = host(TestFragment())
        val list = screen.findViewById<RecyclerView>(R.id.tests_list)
        val srt = list.row(0)
        assertEquals("Simple Reaction Time", srt.findViewById<TextView>(R.id.test_name).text)
        srt.findViewById<SwitchCompat>(R.id.archiveSwitch).performClick()

        // Archiving is asynchronous, so the test waits until the stored test type shows `archived`
        // as 1.
        waitFor { inDatabase { testTypeDao().getOneById(testId("SRT"))!!.archived == 1 }.takeIf { it } }
        // `single` also asserts that exactly one PATCH was sent.
        val patch = backend.requests("PATCH", "/api/organization/7/test").single().json
        assertEquals(testId("SRT"), patch["testId"]!!.jsonPrimitive.content)
        assertEquals("true", patch["archived"]!!.jsonPrimitive.content)

        // The archive row shows the archived tests below it
        val adapter = list.adapter as TestAdapter
        // `indexOfFirst` gives -1 when there is no archive row, and then `row` fails.
        list.row(adapter.items.indexOfFirst { it is ArchivedViewType }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val names = adapter.items.map { (it as? EditTestItem)?.testType?.testName }
        // Rows that are not an `EditTestItem`, including the archive row, map to null;
        // `indexOf(null)` finds the first such row, so the archived test must appear after it.
        assertTrue(names.indexOf("Simple Reaction Time") > names.indexOf(null))
    }

    @Test
    fun offlineATestStaysAsItWas() {
        val list = host(TestFragment()).findViewById<RecyclerView>(R.id.tests_list)
        // The network is marked unvalidated only after hosting, so the list has already loaded.
        setNetworkValidated(false)
        list.row(0).findViewById<SwitchCompat>(R.id.archiveSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The switch must return to unchecked, with no PATCH sent and the stored flag left at 0.
        assertFalse(list.row(0).findViewById<SwitchCompat>(R.id.archiveSwitch).isChecked)
        assertTrue(backend.requests("PATCH", "/api/organization/7/test").isEmpty())
        assertEquals(0, inDatabase { testTypeDao().getOneById(testId("SRT"))!!.archived })
    }

    @Test
    fun aCustomTestIsPostedStoredAndListed() {
        val tests = host(TestFragment())
        val list = tests.findViewById<RecyclerView>(R.id.tests_list)
        list.row(0).performClick()
        // Clicking a row starts the edit screen for a result; the test builds that activity from
        // the recorded intent and later returns its result by hand.
        val request = shadowOf(tests).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(BatteryTestEditActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // One trial more than the test's own, saved under a new name
        val trials = edit.findViewById<View>(R.id.wrapper).findViewWithTag<View>("numberOfTrials")
        val before = trials.findViewById<TextView>(R.id.property_value_tv).text.toString().toInt()
        trials.findViewById<View>(R.id.property_plus_button).performClick()
        // Saving opens the name dialog, which `nameIt` answers.
        shadowOf(edit).clickMenuItem(R.id.action_save)
        shadowOf(Looper.getMainLooper()).idle()
        nameIt("Simple Reaction Time - long")
        waitFor { edit.isFinishing.takeIf { it } }

        val post = backend.requests("POST", "/api/organization/7/test").single().json
        assertEquals("Simple Reaction Time - long", post["testName"]!!.jsonPrimitive.content)
        // The count is sent as a string one above the shown value, so 20 becomes "21".
        assertEquals((before + 1).toString(), post["numTrials"]!!.jsonPrimitive.content)
        // The created `TestType` comes back in the result intent, and its id is used to find the
        // stored row.
        val created = shadowOf(edit).resultIntent.getParcelableExtra<TestType>("testType")!!
        assertEquals("Simple Reaction Time - long", inDatabase { testTypeDao().getOneById(created.idTestType)!!.testName })

        // Feeding the result back to the list screen is what makes the new test appear in its
        // list.
        shadowOf(tests).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val listed = (list.adapter as TestAdapter).items.mapNotNull { (it as? EditTestItem)?.testType?.testName }
        assertTrue(listed.toString(), "Simple Reaction Time - long" in listed)
        // the archive toggle row stays
        assertTrue((list.adapter as TestAdapter).items.any { it is ArchivedViewType })
    }

    @Test
    fun aBatteryOfTwoTestsKeepsTheirOrder() {
        val batteries = host(BatteryFragment())
        // The add button starts the battery editor without asking for a result, so
        // `nextStartedActivity` supplies its intent.
        batteries.findViewById<View>(R.id.battery_fab).performClick()
        val edit = Robolectric.buildActivity(BatteryEditActivity::class.java, shadowOf(batteries).nextStartedActivity).setup().get()

        // Pick the tests: the screen hands back what is chosen, in the list's order
        edit.findViewById<View>(R.id.battery_edit_fab).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        val add = Robolectric.buildActivity(TestAddActivity::class.java, pick.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = add.findViewById<RecyclerView>(R.id.tests_add_list)
        // Rows 0 and 1 are picked in that order, and the later checks expect SRT then PRT.
        for (position in 0..1) choices.row(position).findViewById<View>(R.id.rlTestAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add menu item must finish the picker with its result, as the next assertion checks.
        add.findViewById<View>(R.id.menu_item_add_test).performClick()
        assertTrue(add.isFinishing)
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(edit).clickMenuItem(R.id.action_save)
        shadowOf(Looper.getMainLooper()).idle()
        nameIt("Two")
        waitFor { edit.isFinishing.takeIf { it } }

        val post = backend.requests("POST", "/api/organization/7/battery").single().json
        assertEquals(listOf(testId("SRT"), testId("PRT")), (post["testIds"] as JsonArray).map { it.jsonPrimitive.content })
        // The battery named "Two" is found among all stored battery types, and its tests must keep
        // the picked order.
        val stored = inDatabase { repository.getAllBatteryTypes() }.single { it.batteryType!!.batteryName == "Two" }
        assertEquals(listOf("SRT", "PRT"), stored.batteries.map { it.danaTest })
    }

    @Test
    fun editingABatteryUpdatesIt() {
        // `single` requires the backend to hold exactly one battery.
        val core = backend.batteries.single()["batteryId"]!!.jsonPrimitive.content
        val batteries = host(BatteryFragment())
        val list = batteries.findViewById<RecyclerView>(R.id.battery_rv)
        list.row(0).performClick()
        val edit = Robolectric.buildActivity(BatteryEditActivity::class.java, shadowOf(batteries).nextStartedActivity).setup().get()
        // Only the switch is toggled and nothing is saved, so the archive must take effect from
        // the toggle alone.
        edit.findViewById<SwitchCompat>(R.id.archiveBatterySwitch).performClick()

        // `queryById` may return null until the row exists, hence `?.`.
        waitFor { inDatabase { batteryTypeDao().queryById(core)?.archived == 1 }.takeIf { it } }
        assertEquals("true", backend.requests("PATCH", "/api/organization/7/battery").single().json["archived"]!!.jsonPrimitive.content)
        // Exactly the edited battery, and no other, must be stored as archived.
        assertEquals(listOf(core), inDatabase { repository.getAllBatteryTypes() }.filter { it.batteryType!!.archived == 1 }.map { it.batteryType!!.id })
    }
}
