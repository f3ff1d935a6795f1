/*
 * Runs one-time upgrades of the locally stored battery and test types, tracked by an integer kept
 * in shared preferences under "dataversion". upgradeData is the only public entry: it reads the
 * stored number and, if that is below the target, walks each step from the stored number up to the
 * target, then saves the target. Step 1 rewrites the display order of every battery and test type
 * from fixed id tables and gives unlisted ids 1000; step 2 changes any order still equal to 100
 * into 1000. Every change is written row by row through the Room DAOs obtained from DbHelper.
 */
package com.dorvilio.staging.data

import android.content.Context
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMTestType
import com.dorvilio.dana.android.api.io.room.DbHelper
import com.dorvilio.staging.StagingApplication

class UpdateManager{
        /**
         * Target data version; runMigrations has no branch for 3, so reaching 3 only moves the
         * stored number.
         */
        private val version = 3

    /**
     * Changes the entity's order in place and writes the whole row back; the DAO is fetched again
     * on each call.
     */
    private fun updateBatteryOrder(batteryType:RMBatteryType, order:Int, context: Context){
        val dao = DbHelper.getDatabase(context).batteryTypeDao()
        batteryType.batteryOrder = order
        dao.update(batteryType)
    }

    /**
     * Same pattern as updateBatteryOrder, applied to test types.
     */
    private fun updateTestOrder(testType: RMTestType, order: Int, context: Context){
        val dao = DbHelper.getDatabase(context).testTypeDao()
        testType.order = order
        dao.update(testType)
    }

    /**
     * Only an order of exactly 100 changes, so 100 becomes 1000 while 99 or 1000 stay as they are;
     * running it twice changes nothing more.
     */
    private fun applyDefaultOrders(context: Context){
        val databaseBattery = DbHelper.getDatabase(context).batteryTypeDao()
        val batteries = databaseBattery.getAll()
        for (batteryType in batteries) {
            if(batteryType.batteryOrder == 100){
                batteryType.batteryOrder = 1000
                databaseBattery.update(batteryType)
            }
        }
        val databasetests = DbHelper.getDatabase(context).testTypeDao()
        val tests = databasetests.getAll()
        for (test in tests) {
            if(test.order == 100) {
                test.order = 1000
                databasetests.update(test)
            }
        }
    }

    private fun runMigrations(version: Int, lastVersion: Int, context: Context){
        // Both ends are included: a stored 0 with target 3 visits 0, 1, 2 and 3, and only 1 and 2
        // do work. They run in that order, so step 2 sees the orders step 1 set. A stored 1 would
        // run step 1 again.
        for (i in lastVersion..version){
            when(i){
                1 ->{
                    migrateOrders(context)
                }
                2 ->{
                    applyDefaultOrders(context)
                }
            }
        }
    }

    /**
     * Assigns fixed orders by id. Several ids share a value, such as two batteries at 4, so the
     * order alone does not settle where those batteries sit relative to each other.
     */
    private fun migrateOrders(context: Context){
        val database = DbHelper.getDatabase(context).batteryTypeDao()
        val batteries = database.getAll()
        for (batteryType in batteries) {
            // Batteries are matched on id, and none of the listed orders is above 8.
            when (batteryType.id) {
                "9B92937880DB50807FA2018E37CF89D7" -> {
                    updateBatteryOrder(batteryType, 0, context)
                }
                "8F5FDCCB6E425146B32FD60B5C032E0F" -> {
                    updateBatteryOrder(batteryType, 1, context)
                }
                "6D07AE2E10AB58CC24B50B66EB070AE2" -> {
                    updateBatteryOrder(batteryType, 2, context)
                }
                "E82E2E3D7E745B7DED3D2180FE802DC2" -> {
                    updateBatteryOrder(batteryType, 3, context)
                }
                "BC1C306930515472C6D2021E9E0714BD" -> {
                    updateBatteryOrder(batteryType, 4, context)
                }
                "FE3F840D98E95640682D67D8F30CA548" -> {
                    updateBatteryOrder(batteryType, 6, context)
                }
                "581593CE699359C1AB2842155D3CF5A7" -> {
                    updateBatteryOrder(batteryType, 4, context)

                }
                "2E920B95F9C257EDE72145F060DF0F47" -> {
                    updateBatteryOrder(batteryType, 6, context)

                }
                "A62549823DE55DAFC5699125463715B2" -> {
                    updateBatteryOrder(batteryType, 5, context)

                }
                "C1310C5584A4574110A3C1B061C0DBBF" -> {
                    updateBatteryOrder(batteryType, 8, context)

                }
                "E3D643503B7C5F7B867722425950FCE6" -> {
                    updateBatteryOrder(batteryType, 0, context)

                }
                "7257D9E732505D4DB9CA682BFA47FDA2" -> {
                    updateBatteryOrder(batteryType, 1, context)

                }
                "CD4F9F1092485D29DCB1A8F2EAD40F48" -> {
                    updateBatteryOrder(batteryType, 5, context)

                }
                "6094A2CAAFD156A637C8DE1C49EEDB4C" -> {
                    updateBatteryOrder(batteryType, 3, context)

                }
                "9A721ED001FF5ABF2CB35D44C63CA8B2" -> {
                    updateBatteryOrder(batteryType, 7, context)

                }
                "31A13AF04523578A190B6BFD3B88F571" -> {
                    updateBatteryOrder(batteryType, 7, context)

                }
                "A96EB9B47A26568E2FF6F9FB8A6392F5" -> {
                    updateBatteryOrder(batteryType, 8, context)

                }
                "463B0001BDE751D21E9B5262D702C037" -> {
                    updateBatteryOrder(batteryType, 2, context)

                }
                else -> {
                    updateBatteryOrder(batteryType, 1000, context)
                }
            }
        }
        // Tests are matched on idTestType rather than id. The listed orders run from 0 to 18 and
        // include repeats such as 4 and 6.
        val databasetests = DbHelper.getDatabase(context).testTypeDao()
        val tests = databasetests.getAll()
        for (test in tests) {
            when (test.idTestType) {
                "A6A35ADBE37954A6D6EA63761310B199" -> {
                    updateTestOrder(test, 0, context)
                }
                "EB7B7F701A315822D4C4FF9ADE46E4D9" -> {
                    updateTestOrder(test, 1, context)
                }
                "ED2DE73C08E15448371B0250DE2BDD2C" -> {
                    updateTestOrder(test, 2, context)
                }
                "2328432D1F695CE124FA42277D679489" -> {
                    updateTestOrder(test, 3, context)
                }
                "2141D9CCF6AA576E8788C4F7D41092A2" -> {
                    updateTestOrder(test, 4, context)
                }
                "5E14EC7AA5DB5B13C093FF02FB250505" -> {
                    updateTestOrder(test, 4, context)
                }
                "33555F4FF1EA5DE8A23B3053F61772F0" -> {
                    updateTestOrder(test, 5, context)
                }
                "EFFB9BAA72B25C5418CC1AB83FB9B842" -> {
                    updateTestOrder(test, 2, context)
                }
                "3487656966965F93D01AA295F2127BF5" -> {
                    updateTestOrder(test, 1, context)

                }
                "2EC447C2B7145BC8C5EB3B8B982CA9CF" -> {
                    updateTestOrder(test, 6, context)

                }
                "3E1E30DC5E026CB6E733CD679E03C09C" -> {
                    updateTestOrder(test, 17, context)

                }
                "A66EFE5112365E4C641FFE39AB6107C5" -> {
                    updateTestOrder(test, 0, context)

                }
                "F832C7416C655543D32013C6D76C52ED" -> {
                    updateTestOrder(test, 11, context)

                }
                "5E216B83E9155D356A72A5A7470EB4F2" -> {
                    updateTestOrder(test, 6, context)

                }
                "3DC81A3FC276581D9F00F769A7B7AFDF" -> {
                    updateTestOrder(test, 16, context)

                }
                "B5C03CFBF53C5AF11E69C345326D6901" -> {
                    updateTestOrder(test, 3, context)

                }
                "B9AFCB491B8C5B437BB15F508F63E506" -> {
                    updateTestOrder(test, 15, context)

                }
                "B87382C688425D5A66924992CE78DCC1" -> {
                    updateTestOrder(test, 12, context)

                }
                "AE2635E837B55E4477BB51F82AB7269B" -> {
                    updateTestOrder(test, 13, context)

                }
                "F7A2CDFD0806A05473844BB27AC52581" -> {
                    updateTestOrder(test, 18, context)

                }
                "0708F7DEC6B157883E550B3B81416116" -> {
                    updateTestOrder(test, 5, context)

                }
                "5F8EFA63BB41594623514BBE875F1763" -> {
                    updateTestOrder(test, 10, context)

                }
                "4FD0E491F6755AD6DE26E70F75E71D9F" -> {
                    updateTestOrder(test, 14, context)

                }
                "81566E17096A5D41FD2C82425EF9830A" -> {
                    updateTestOrder(test, 7, context)

                }
                "7B759FA1513B5411B3769D2DB291A5FE" -> {
                    updateTestOrder(test, 8, context)

                }
                "8CF4A8D0221359D0A86698302F65E92B" -> {
                    updateTestOrder(test, 9, context)

                }
                else -> {
                    // Unlisted tests likewise get 1000, overwriting their previous order.
                    updateTestOrder(test, 1000, context)
                }
            }
        }
    }

    /**
     * The preferences file is named after the application instance's package, not taken from the
     * passed context; a missing key reads as 0, as on a first install.
     */
    fun upgradeData(context: Context){
        val sharedPref = context.getSharedPreferences(
            StagingApplication.instance.packageName, Context.MODE_PRIVATE
        )

        val lastVersion = sharedPref.getInt("dataversion", 0)
        // A stored value equal to or above the target skips all work.
        if (lastVersion < version){
            // Runs on the caller's thread; if a step throws, the new number is never saved and the
            // steps run again on the next call.
            runMigrations(version, lastVersion, context)
            // The same preferences are opened again for editing; apply writes in the background,
            // so the new number is in memory at once but reaches disk later.
            with(
                context.getSharedPreferences(
                    StagingApplication.instance.packageName,
                    Context.MODE_PRIVATE
                ).edit()
            ) {
                // Saves the target itself, not the last step that did work.
                putInt("dataversion", version)
                apply()
            }
        }
    }
}
