/*
 * Copies the records of an older database, reached through the DAOs of ResultOpenDataBaseHelper,
 * into the Room database from DbHelper, converting each row with the matching RM or Room factory
 * or constructor. migrateAll is the only public entry: it runs clearTables, then one migrate step
 * per table in a fixed order. Most steps read every old row with queryForAll, map the whole list
 * and insert it in one call. Batteries, tests and cognitive trials are inserted one row at a time,
 * because the id returned by each insert must be written into dependent rows before those are
 * converted. Old entity objects are changed in place along the way, and neither database is held
 * between calls.
 */
package com.dorvilio.staging.room

import android.content.Context

import com.dorvilio.dana.android.api.io.models.android.RMAnswer
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMBatteryConfig
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMCS
import com.dorvilio.dana.android.api.io.models.android.RMConfiguration
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.models.android.RMDevice
import com.dorvilio.dana.android.api.io.models.android.RMGNG
import com.dorvilio.dana.android.api.io.models.android.RMMS
import com.dorvilio.dana.android.api.io.models.android.RMMTS
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject
import com.dorvilio.dana.android.api.io.models.android.RMPRT
import com.dorvilio.dana.android.api.io.models.android.RMQuestion
import com.dorvilio.dana.android.api.io.models.android.RMRole
import com.dorvilio.dana.android.api.io.models.android.RMSP
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.RMSummaryCog
import com.dorvilio.dana.android.api.io.models.android.RMTIME
import com.dorvilio.dana.android.api.io.models.android.RMTestType
import com.dorvilio.dana.android.api.io.models.android.RMTest_
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog
import com.dorvilio.dana.android.api.io.models.android.RMTrialPsych
import com.dorvilio.dana.android.api.io.models.android.RMUser
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationTestType
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.room.DbHelper
import com.dorvilio.staging.helper.ResultOpenDataBaseHelper

/**
 * Holds no state of its own; every step asks ResultOpenDataBaseHelper.getInstance and
 * DbHelper.getDatabase for its databases again.
 */
object ConvertToRoom {

    /**
     * Calls deleteAll on eighteen Room DAOs so that migrateAll refills those tables from empty.
     * The device, trialCog, trialPsych and per-test result DAOs used further down are not among
     * those cleared here.
     */
    private fun clearTables(context: Context) {
        DbHelper.getDatabase(context).apply {
            val deleteSubjects = subjectDao()
            val deleteOrganizations = orgDao()
            val deleteOrganizationSubjects = orgSubjectDao()
            val deleteTestTypes = testTypeDao()
            val deleteBatteryTypes = batteryTypeDao()
            val deleteUsers = userDao()
            val deleteConfigurations = configurationDao()
            val deleteBatteryConfigs = batteryConfigDao()
            val deleteCredentials = credentialDao()
            val deleteRoles = roleDao()
            val deleteAnswers = answerDao()
            val deleteQuestions = questionDao()
            val deleteBatteries = batteryDao()
            val deleteTests = test_Dao()
            val deleteOrgUsers = orgUserDao()
            val deleteSummaries = summaryCogDao()
            val deleteOrgTestType = orgTestType()
            val deleteOrgBatteryTypes = orgBatteryType()

            deleteSubjects.deleteAll()
            deleteOrganizations.deleteAll()
            deleteOrganizationSubjects.deleteAll()
            deleteTestTypes.deleteAll()
            deleteBatteryTypes.deleteAll()
            deleteUsers.deleteAll()
            deleteConfigurations.deleteAll()
            deleteBatteryConfigs.deleteAll()
            deleteCredentials.deleteAll()
            deleteRoles.deleteAll()
            deleteAnswers.deleteAll()
            deleteQuestions.deleteAll()
            deleteBatteries.deleteAll()
            deleteTests.deleteAll()
            deleteOrgUsers.deleteAll()
            deleteSummaries.deleteAll()
            deleteOrgTestType.deleteAll()
            deleteOrgBatteryTypes.deleteAll()
        }
    }

    /**
     * Reads every old answer, converts the whole list and inserts it in one createAnswers call;
     * with no old answers the list passed on is empty.
     */
    private fun migrateAnswers(context: Context) {
        val answers = ResultOpenDataBaseHelper.getInstance(context).answerDao.queryForAll()
        val mapped = answers.map { RMAnswer.fromAnswer(it) }
        DbHelper.getDatabase(context)
            .answerDao()
            .createAnswers(mapped)
    }

    /**
     * Each battery gets its device copied first. The old device is looked up by the battery's
     * deviceId, inserted through createDevice, and the value that call returns replaces deviceId
     * before the battery is converted. Two batteries pointing at one old device therefore each
     * insert their own device row.
     */
    private fun migrateBatteries(context: Context) {
        val batteries = ResultOpenDataBaseHelper.getInstance(context).batteryDao.queryForAll()
        DbHelper.getDatabase(context).apply {
            val batteryDao = batteryDao()
            val deviceDao = deviceDao()
            batteries.forEach {
                // Despite its name, id holds the old device entity returned by queryForId, not a
                // key.
                val id = ResultOpenDataBaseHelper.getInstance(context).deviceDao.queryForId(it.deviceId)
                val deviceId = deviceDao.createDevice(RMDevice.fromDevice(id))
                // Must run before RMBattery.fromBattery, which reads deviceId from the same
                // object.
                it.deviceId = deviceId
                batteryDao.createBattery(RMBattery.fromBattery(it))
            }
        }
    }

    private fun migrateBatteryConfigs(context: Context) {
        val batteryConfigs = ResultOpenDataBaseHelper.getInstance(context).batteryConfigDao
            .queryForAll()
        val map = batteryConfigs.map {
            RMBatteryConfig.fromBatteryConfig(it)
        }
        DbHelper.getDatabase(context)
            .batteryConfigDao()
            .createBatteryConfigs(map)
    }

    private fun migrateBatteryTypes(context: Context) {
        val batteryTypes = ResultOpenDataBaseHelper.getInstance(context).batteryTypeDao
            .queryForAll()
        val map = batteryTypes.map {
            // The !! throws if fromBatteryType returns null, which ends migrateAll with the tables
            // already cleared and only the earlier steps refilled.
            RMBatteryType.fromBatteryType(it)!!
        }
        DbHelper.getDatabase(context)
            .batteryTypeDao()
            .createBatteryTypes(map)
    }

    private fun migrateConfigurations(context: Context) {
        val configurations = ResultOpenDataBaseHelper.getInstance(context)
            .configDao.queryForAll()
        val mapped = configurations.map {
            RMConfiguration.fromConfiguration(it)
        }
        DbHelper.getDatabase(context)
            .configurationDao()
            .createConfigurations(mapped)
    }

    private fun migrateCredentials(context: Context) {
        val credentials = ResultOpenDataBaseHelper.getInstance(context).credentialDao.queryForAll()
        val map = credentials.map { RMCredential.fromCredential(it) }
        DbHelper.getDatabase(context)
            .credentialDao()
            .createCredentials(map)
    }

    /**
     * Rebuilds each organization and battery type pair row by row; only batteryTypeId and orgId
     * are carried over, and 0 is passed in place of the old row's own id.
     */
    private fun migrateOrgBatteryTypes(context: Context) {
        val orgBatTypes = ResultOpenDataBaseHelper.getInstance(context)
            .organizationBatteryTypeDao.queryForAll()
        val orgBatTypeDao = DbHelper.getDatabase(context).orgBatteryType()
        orgBatTypes.forEach {
            orgBatTypeDao.createOrgBatteryType(
                RMOrganizationBatteryType(
                    0,
                    it.batteryTypeId,
                    it.orgId
                )
            )
        }
    }

    /**
     * Same pattern as migrateOrgBatteryTypes: 0 in place of the old row id, testTypeId and orgId
     * copied, one insert per row.
     */
    private fun migrateOrgTestTypes(context: Context) {
        val orgTestTypes = ResultOpenDataBaseHelper.getInstance(context)
            .organizationTestTypeDao.queryForAll()
        val dao = DbHelper.getDatabase(context).orgTestType()
        orgTestTypes.forEach {
            dao.createOrgTestType(
                RoomOrganizationTestType(
                    0,
                    it.testTypeId,
                    it.orgId
                )
            )
        }
    }

    /**
     * Builds every organization and user pair with 0 as its own id and inserts the list in a
     * single createOrgUsers call.
     */
    private fun migrateOrgUsers(context: Context) {
        val organizationUsers = ResultOpenDataBaseHelper.getInstance(context)
            .organizationUserDao.queryForAll()
        val mapped = organizationUsers.map {
            return@map RoomOrganizationUser(
                0,
                it.userId,
                it.orgId
            )
        }
        DbHelper.getDatabase(context).orgUserDao().createOrgUsers(mapped)
    }

    /**
     * Unlike the other join rows, RMOrganizationSubject is built from subjectId and orgId only,
     * with no id argument.
     */
    private fun migrateOrgSubjects(context: Context) {
        val organizationSubjects =
            ResultOpenDataBaseHelper.getInstance(context).organizationSubjectDao.queryForAll()
        val mapped = organizationSubjects.map {
            RMOrganizationSubject(
                it.subjectId,
                it.orgId
            )
        }
        DbHelper.getDatabase(context).orgSubjectDao().createOrgSubjects(mapped)
    }

    private fun migrateOrganizations(context: Context) {
        val organizations = ResultOpenDataBaseHelper.getInstance(context).organizationDao
            .queryForAll()
        val mapped = organizations.map {
            RMOrganization.fromOrganization(it)
        }
        DbHelper.getDatabase(context).orgDao()
            .createOrganizations(mapped)
    }

    private fun migrateQuestions(context: Context) {
        val questions = ResultOpenDataBaseHelper.getInstance(context).questionDao.queryForAll()
        val mapped = questions.map {
            RMQuestion.fromQuestion(it)
        }
        DbHelper.getDatabase(context)
            .questionDao()
            .createQuestions(mapped)
    }

    private fun migrateRoles(context: Context) {
        val roles = ResultOpenDataBaseHelper.getInstance(context).roleDao.queryForAll()
        val mapped = roles.map {
            RMRole.fromRole(it)
        }
        DbHelper.getDatabase(context)
            .roleDao()
            .createRoles(mapped)
    }

    private fun migrateSubjects(context: Context) {
        val subjects = ResultOpenDataBaseHelper.getInstance(context).subjectDao.queryForAll()
        val mapped = subjects.map { RMSubject.fromSubject(it) }
        // apply only gives access to subjectDao; the whole converted list is inserted at once
        // through createAll.
        DbHelper.getDatabase(context).apply {
            subjectDao().createAll(mapped)
        }
    }

    private fun migrateSummaries(context: Context) {
        val summaries = ResultOpenDataBaseHelper.getInstance(context).summaryDao.queryForAll()
        val mapped = summaries.map {
            RMSummaryCog.fromSummaryCog(it)
        }
        DbHelper.getDatabase(context).summaryCogDao()
            .createSummaries(mapped)
    }

    /**
     * For each old test, inserts the converted test and uses the value returned by createTest as
     * its new id. The test's cognitive and psych trials and its test type are then read from the
     * old database by the old keys, re-pointed at the new id and inserted. For example, an old
     * test 7 stored as new id 3 has every trial with idTest 7 rewritten to idTest 3.
     */
    private fun migrateTests(context: Context) {
        val tests = ResultOpenDataBaseHelper.getInstance(context).testDao.queryForAll()
        DbHelper.getDatabase(context).apply {
            val testDao = test_Dao()
            val trialPsychDao = trialPsychDao()
            tests.forEach { test ->
                val t = testDao.createTest(RMTest_.fromTest(test))
                // Looks up by the old test.id, since rows in the old database still carry old
                // keys; the same applies to the psych trials below.
                val trialsCog = ResultOpenDataBaseHelper.getInstance(context).trialCogDao
                    .queryForEq("idTest", test.id)
                // The cast throws if queryForId returns null or a type other than TestType, which
                // stops the migration at this test.
                val testTypes = ResultOpenDataBaseHelper.getInstance(context).testTypeDao
                    .queryForId(test.idTestType) as TestType
                val trialsPsych = ResultOpenDataBaseHelper.getInstance(context).trialPsychDao
                    .queryForEq("idTest", test.id)
                trialsCog.forEach { cog ->
                    cog.idtest = t.toInt()
                    // danaTest of the old test type tells migrateTrialCog which result table to
                    // read for this trial.
                    migrateTrialCog(context, cog, testTypes.danaTest)
                }
                trialsPsych.forEach { psych ->
                    psych.idTest = t.toInt()
                    // Zeroed so that the old key is not passed into RMTrialPsych.fromTrialPsych;
                    // the id returned by createTrial is stored back afterwards.
                    psych.idTrialPsych = 0
                    val trialPsychId = trialPsychDao.createTrial(
                        RMTrialPsych.fromTrialPsych(psych)
                    ).toInt()
                    psych.idTrialPsych = trialPsychId
                }
            }
        }
    }

    private fun migrateTestTypes(context: Context) {
        val testTypes = ResultOpenDataBaseHelper.getInstance(context).testTypeDao
            .queryForAll()
        val dao = DbHelper.getDatabase(context).testTypeDao()
        testTypes.forEach {
            dao.createTestType(RMTestType.fromTestType(it))
        }
    }

    /**
     * Inserts one cognitive trial and then its single result row. The old trial id is kept in
     * trialCogIdOld, because the old result tables are keyed by it, while the new rows must point
     * at the id returned by createTrialCog. For example, with danaTest "SP", old trial 42 stored
     * as new id 10, the first SP row whose idTrialCog is 42 is inserted with idTrialCog 10.
     */
    private fun migrateTrialCog(
        context: Context,
        cog: TrialCog,
        danaTest: String
    ) {
        val oldDb = ResultOpenDataBaseHelper.getInstance(context)
        DbHelper.getDatabase(context).apply {
            val trialCogDao = trialCogDao()
            val csDao = csDao()
            val msDao = msDao()
            val tcDao = timeDao()
            val mtsDao = mtsDao()
            val spDao = spDao()
            val gngDao = gngDao()
            val prtDao = prtDao()
            // Read before the reset below; after that line cog no longer carries the key needed
            // for the old result lookup.
            val trialCogIdOld = cog.idTrialCog
            cog.idTrialCog = 0
            val trialCogId = trialCogDao.createTrialCog(RMTrialCog.fromTrialCog(cog)).toInt()
            cog.idTrialCog = trialCogId

            // The test type decides which result table belongs to the old trial
            when (danaTest) {
                "TIME" -> {
                    cog.tc = oldDb.tcDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "SP" -> {
                    cog.sp = oldDb.spDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "CS" -> {
                    cog.cs = oldDb.csDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "MS" -> {
                    cog.ms = oldDb.msDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "GNG" -> {
                    cog.gng = oldDb.gngDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "MTS" -> {
                    cog.mts = oldDb.mtsDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
                "PRT" -> {
                    cog.prt = oldDb.prtDao.queryForEq("idTrialCog", trialCogIdOld)
                        .firstOrNull()
                }
            }
            // All seven result fields are checked, not only the one set above, so any result
            // already attached to cog is inserted as well. Each one follows the same sequence:
            // zero its own id, point it at the new trial, insert it, then store the returned id on
            // the object.
            cog.ms?.let {
                it.idMS = 0
                it.idTrialCog = trialCogId
                val msId = msDao.createMs(RMMS.fromMs(it))
                it.idMS = msId.toInt()
            }

            cog.prt?.let {
                it.idPRT = 0
                it.idTrialCog = trialCogId
                val prtId = prtDao.createPrt(RMPRT.fromPrt(it))
                it.idPRT = prtId.toInt()
            }

            cog.cs?.let {
                it.idCS = 0
                it.idTrialCog = trialCogId
                val csId = csDao.createCS(RMCS.fromCs(it))
                it.idCS = csId.toInt()
            }

            cog.mts?.let {
                it.idMtS = 0
                it.idTrialCog = trialCogId
                val mtsId = mtsDao.createMts(RMMTS.fromMts(it))
                it.idMtS = mtsId.toInt()
            }

            cog.gng?.let {
                it.idGNG = 0
                it.idTrialCog = trialCogId
                val gngId = gngDao.createGng(RMGNG.fromGng(it))
                it.idGNG = gngId.toInt()
            }

            cog.sp?.let {
                it.idSp = 0
                it.idTrialCog = trialCogId
                val spId = spDao.createSp(RMSP.fromSp(it))
                it.idSp = spId.toInt()
            }

            cog.tc?.let {
                it.idTC = 0
                it.idTrialCog = trialCogId
                val tId = tcDao.createTime(RMTIME.fromTime(it))
                it.idTC = tId.toInt()
            }
            // Converts the trial again, now holding the new trial id and result objects with their
            // new ids, and writes it over the row inserted at the start.
            trialCogDao.update(RMTrialCog.fromTrialCog(cog))
        }
    }

    /**
     * Reads every old user, converts them and inserts the whole list in one createUsers call.
     */
    private fun migrateUsers(context: Context) {
        val users = ResultOpenDataBaseHelper.getInstance(context).userDao.queryForAll()
        val mapped = users.map {
            RMUser.fromUser(it)
        }
        DbHelper.getDatabase(context).userDao()
            .createUsers(mapped)
    }

    /**
     * clearTables must come first, or each step would add rows on top of the previous content. No
     * transaction or error handling wraps these calls, so an exception in any step leaves earlier
     * tables cleared and only partly refilled. Every step reads from the old database, not from
     * Room, so none of them uses rows written by an earlier step.
     */
    fun migrateAll(context: Context) {
        clearTables(context)
        migrateSubjects(context)
        migrateOrganizations(context)
        migrateOrgSubjects(context)
        migrateTestTypes(context)
        migrateBatteryTypes(context)
        migrateUsers(context)
        migrateConfigurations(context)
        migrateBatteryConfigs(context)
        migrateCredentials(context)
        migrateRoles(context)
        migrateAnswers(context)
        migrateQuestions(context)
        migrateBatteries(context)
        // Also writes trialPsych, trialCog and all per-test result rows, through migrateTrialCog.
        migrateTests(context)
        migrateOrgUsers(context)
        migrateSummaries(context)
        migrateOrgTestTypes(context)
        migrateOrgBatteryTypes(context)
    }
}
