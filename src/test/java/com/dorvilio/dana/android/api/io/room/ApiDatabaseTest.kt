/*
 * Robolectric tests that build the Room database, write rows through its DAOs and read them back,
 * covering subjects linked to an organization, a battery with its tests, trials and timings,
 * questions with their answers, a configuration, and an upgrade from schema version 1. Each test
 * body runs inside `off`, which opens the database on a worker thread and closes it when the body
 * ends. `registerSdk` sets `DanaApplication.instance` before each test, and Koin is stopped after
 * each one. The migration test first lets Room create the file, then reshapes it with plain SQLite
 * to look like version 1 before reopening it through Room.
 */
package com.dorvilio.dana.android.api.io.room

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.GNG
import com.dorvilio.dana.android.api.io.models.android.RMAnswer
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMConfiguration
import com.dorvilio.dana.android.api.io.models.android.RMGNG
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject
import com.dorvilio.dana.android.api.io.models.android.RMQuestion
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.RMTest_
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog
import com.dorvilio.dana.android.api.io.models.android.RMTIME
import com.dorvilio.dana.android.api.io.models.android.RMTrialPsych
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ApiDatabaseTest {

    // the app's Application starts Koin for each test
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()
    /**
     * A getter that asks Robolectric for the current application on each use; it supplies both the
     * context for building the database and the database file's path.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private fun <T> off(block: ApiDatabase.() -> T): T = Executors.newSingleThreadExecutor().submit(Callable {
        // The `finally` closes the database even when the block throws, and the migration test
        // depends on that to reopen the file itself; `get()` waits for the worker and rethrows a
        // failure wrapped in an `ExecutionException`.
        ApiDatabase.buildDatabase(app).run { try { block() } finally { close() } }
    }).get()

    @Before
    fun registerSdk() {
        // Converters look stored references up through the SDK's context.
        DanaApplication.instance = app
    }

    @Test
    fun subjectsWithTheirOrganization() = off {
        // Id 7 is the organization that the subject link and the user link below point to.
        val org = RMOrganization(7, "Clinic", "false", "BV,STD8", "false", true, null, "3")
        orgDao().createOrganization(org)
        val ann = RMSubject("g1", "Ann", "Lee", null, "5 Jan 2000", 0, 0, 11, 3)
        // The second subject is linked to no organization and has `createdBy` 4, so the assertions
        // expect it to be absent from both the organization's list and examiner 3's list.
        subjectDao().createAll(listOf(ann, RMSubject("g2", "Bo", "Kim", createdBy = 4)))
        orgSubjectDao().createOrgSubject(RMOrganizationSubject("g1", 7))
        orgUserDao().createOrgUser(RoomOrganizationUser(0, 3, 7))

        // The lookups go from user 3 to its organization id, then to the organization and its
        // subject links, then to the subjects themselves.
        val orgId = orgUserDao().getByUserId(3)!!.orgId
        assertEquals(org, orgDao().getOneById(orgId))
        val ids = orgSubjectDao().getAllForOrg(orgId).map { it.subjectId }
        assertEquals(listOf(ann), subjectDao().getAllWithIds(ids))
        assertEquals(listOf(ann), subjectDao().getAllForExaminer(3))
        assertEquals(ann, subjectDao().getOne("Ann", "Lee", "5 Jan 2000"))
        assertEquals(ann, subjectDao().getOneByUserId(11))

        // `copy` keeps id g1 and changes only the last name, so reading by id shows "Li".
        subjectDao().update(ann.copy(lastName = "Li"))
        assertEquals("Li", subjectDao().getOneById("g1")!!.lastName)
        // `ann` still carries the old last name "Lee", yet the row is expected to be deleted.
        subjectDao().remove(ann)
        assertNull(subjectDao().getOneById("g1"))
    }

    @Test
    fun batteryWithItsTestsAndTrials() = off {
        batteryTypeDao().createBatteryType(RMBatteryType("bt1", "2", "Brief", 1, Dana.BRIEF, 0))
        val battery = RMBattery(id = "b-guid", idPatient = "g1", batteryEndDate = 1000,
            batteryType = BatteryType("bt1", "2", "Brief", 1, Dana.BRIEF, 0))
        // The id that `createBattery` returns is the one the test row links to, and the battery
        // read back must equal the input with only its `_id` set.
        val batteryId = batteryDao().createBattery(battery).toInt()
        val testId = test_Dao().createTest(RMTest_(0, 1, 10, 20, "?", batteryId, "tt1", 1)).toInt()
        trialCogDao().createTrials(listOf(RMTrialCog(trialNumber = 1, idtest = testId), RMTrialCog(trialNumber = 2, idtest = testId)))
        // This picks trial 2 only if the trials come back in the order they were inserted.
        val trialId = trialCogDao().getAllForTest(testId).last().idTrialCog
        val gngId = gngDao().createGng(RMGNG(0, 1, 0, trialId)).toInt()
        // Updating the trial with a `GNG` whose id is the stored go/no-go row is what `getOneById`
        // later reads back as `gng`.
        trialCogDao().update(RMTrialCog(trialId, 2, 350, 500, "CORRECT", testId, gng = GNG(gngId, 1, 0, trialId)))
        trialPsychDao().createTrial(RMTrialPsych(idTest = testId, question = "q1", answer = "a1", score = 2.0))
        // A timing trial without draws before its stimulus
        val timeId = timeDao().createTime(RMTIME(preDrawTimes = longArrayOf(), postDrawTimes = longArrayOf(5, 9), idTrialCog = trialId)).toInt()
        // An empty array must read back as an empty array, not as null; `!!` fails on null.
        assertEquals(0, timeDao().queryById(timeId).preDrawTimes!!.size)
        assertEquals(listOf(5L, 9L), timeDao().queryById(timeId).postDrawTimes!!.toList())

        assertEquals(battery.copy(_id = batteryId), batteryDao().getAllByPatient("g1").single())
        assertEquals(testId, test_Dao().getAllByBatteryId(batteryId).single().id)
        // The trial's go/no-go detail comes back through its stored id.
        assertEquals(GNG(gngId, 1, 0, trialId), trialCogDao().getOneById(trialId)!!.gng)
        assertEquals(gngId, gngDao().getOneByTrial(trialId)!!.idGNG)
        // A delta of 0.0 demands exactly 2.0.
        assertEquals(2.0, trialPsychDao().getAllByTest(testId).single().score, 0.0)
        // A test id with no rows gives an empty list, not null.
        assertEquals(emptyList<RMTrialPsych>(), trialPsychDao().getAllByTest(testId + 1))
    }

    @Test
    fun questionsKeepTheirAnswersAndConfigurationsReadBack() = off {
        val answers = listOf(RMAnswer("a1", "Never", 0, 0, "tt1", "q1"), RMAnswer("a2", "Often", 1, 2, "tt1", "q1"))
        answerDao().createAnswers(answers)
        questionDao().createQuestion(RMQuestion("q1", "Sleep well?", 0, "tt1", answers.map { it.toAnswer() }.toMutableList()))
        // The answers must come back equal and in the order they were given.
        assertEquals(answers.map { it.toAnswer() }, questionDao().getOneById("q1")!!.answer)
        assertNull(questionDao().getOneById("q2"))
        // An answer id with no stored row is left out of its question
        questionDao().createQuestion(RMQuestion("q3", "Tired?", 1, "tt1", mutableListOf(Answer("a3", "Never", 0, 0, "tt1", "q3"))))
        assertEquals(emptyList<Answer>(), questionDao().getOneById("q3")!!.answer)

        val config = RMConfiguration("c1", numTrialsValue = "20", numTrialsDefault = "30")
        configurationDao().createConfiguration(config)
        // Fields not named in the constructor keep their defaults on both sides of the comparison.
        assertEquals(config, configurationDao().getOnById("c1"))
    }

    @Test
    fun versionOneDatabaseMigratesKeepingItsRows() {
        // Opening the writable database makes Room create the file at the current schema, and
        // `off` closes it again.
        off { openHelper.writableDatabase }
        SQLiteDatabase.openDatabase(app.getDatabasePath("DanaRoomDb.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            for (table in listOf("RMTestType", "RMBatteryType")) {
                it.execSQL("ALTER TABLE `$table` DROP COLUMN `hideOnAssessmentList`")
                it.execSQL("ALTER TABLE `$table` DROP COLUMN `archived`")
            }
            // The row lists only the columns that a version 1 table still has.
            it.execSQL("INSERT INTO RMBatteryType (id, verDana, batteryName, isBattery, isCareGiver, batteryOrder) VALUES ('bt1', '1', 'Brief', 1, 0, 5)")
            // Setting the user version to 1 makes Room treat the file as version 1 the next time
            // it opens it.
            it.version = 1
        }
        val type = off { batteryTypeDao().getAll() }.single()
        // The inserted values stay as they were, the column left out of the insert reads as null,
        // and the two dropped columns read as 0 after the upgrade.
        assertEquals(RMBatteryType("bt1", "1", "Brief", 1, null, 0, 5, 0, 0), type)
    }
}
