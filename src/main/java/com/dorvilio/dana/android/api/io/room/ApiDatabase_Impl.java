/*
 * Connects ApiDatabase to a SQLite file through androidx.room by supplying the open helper, the
 * change tracker, a routine that empties the tables, the type-converter and auto-migration
 * lookups, and one lazily built DAO per accessor. createOpenHelper wraps a RoomOpenHelper delegate
 * at schema version 2, whose callbacks create, drop and validate 28 entity tables and keep a hash
 * row in room_master_table. onOpen stores the database handle and starts the invalidation tracker
 * before any registered callback runs. The same 28 table names are repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a change to
 * one table has to be repeated in all five. Each DAO accessor builds its implementation with this
 * database on the first call and hands back that cached instance afterwards.
 */
package com.dorvilio.dana.android.api.io.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvilio.dana.android.api.io.room.doa.AnswerDao;
import com.dorvilio.dana.android.api.io.room.doa.AnswerDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.BatteryConfigDao;
import com.dorvilio.dana.android.api.io.room.doa.BatteryConfigDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.BatteryDao;
import com.dorvilio.dana.android.api.io.room.doa.BatteryDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.BatteryTypeDao;
import com.dorvilio.dana.android.api.io.room.doa.BatteryTypeDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.CSDao;
import com.dorvilio.dana.android.api.io.room.doa.CSDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.ConfigurationDao;
import com.dorvilio.dana.android.api.io.room.doa.ConfigurationDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.CredentialDao;
import com.dorvilio.dana.android.api.io.room.doa.CredentialDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.DeviceDao;
import com.dorvilio.dana.android.api.io.room.doa.DeviceDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.GNGDao;
import com.dorvilio.dana.android.api.io.room.doa.GNGDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.MSDao;
import com.dorvilio.dana.android.api.io.room.doa.MSDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.MTSDao;
import com.dorvilio.dana.android.api.io.room.doa.MTSDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.OrgBatteryTypeDao;
import com.dorvilio.dana.android.api.io.room.doa.OrgBatteryTypeDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationDao;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationSubjectDao;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationSubjectDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationTestTypeDao;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationTestTypeDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationUserDao;
import com.dorvilio.dana.android.api.io.room.doa.OrganizationUserDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.PRTDao;
import com.dorvilio.dana.android.api.io.room.doa.PRTDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.QuestionDao;
import com.dorvilio.dana.android.api.io.room.doa.QuestionDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.RawDao;
import com.dorvilio.dana.android.api.io.room.doa.RawDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.RoleDao;
import com.dorvilio.dana.android.api.io.room.doa.RoleDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.SPDao;
import com.dorvilio.dana.android.api.io.room.doa.SPDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.SubjectDao;
import com.dorvilio.dana.android.api.io.room.doa.SubjectDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.SummaryCogDao;
import com.dorvilio.dana.android.api.io.room.doa.SummaryCogDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.TIMEDao;
import com.dorvilio.dana.android.api.io.room.doa.TIMEDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.TestTypeDao;
import com.dorvilio.dana.android.api.io.room.doa.TestTypeDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.Test_Dao;
import com.dorvilio.dana.android.api.io.room.doa.Test_Dao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.TrialCogDao;
import com.dorvilio.dana.android.api.io.room.doa.TrialCogDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.TrialPsychDao;
import com.dorvilio.dana.android.api.io.room.doa.TrialPsychDao_Impl;
import com.dorvilio.dana.android.api.io.room.doa.UserDao;
import com.dorvilio.dana.android.api.io.room.doa.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of ApiDatabase; the superclass chain supplies mCallbacks, mDatabase,
 * internalInitInvalidationTracker, assertNotMainThread and the transaction methods used below, and
 * it calls createOpenHelper and createInvalidationTracker while the database is being set up,
 * before callers reach the tables through the DAO accessors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiDatabase_Impl extends ApiDatabase {
  // Each DAO field starts null and is written by its accessor while holding the lock on this
  // object; volatile makes that write visible to the unlocked null check at the top of the
  // accessor, so a thread that reads a non-null value also sees a fully constructed DAO.
  private volatile OrganizationTestTypeDao cachedOrganizationTestTypeDao;

  // Backs orgBatteryType(); filled on first call by the same lock-and-recheck pattern as every
  // other DAO field here.
  private volatile OrgBatteryTypeDao cachedOrgBatteryTypeDao;

  // Backs rawDao(); RawDao has no matching entry among the 28 tables created below, but it is
  // still listed in the type-converter map.
  private volatile RawDao cachedRawDao;

  // Backs testTypeDao(); like the fields after it, it stays null until the accessor is first
  // called and is never reset, so one instance serves for the life of this database object.
  private volatile TestTypeDao _testTypeDao;

  private volatile BatteryTypeDao _batteryTypeDao;

  private volatile UserDao _userDao;

  private volatile OrganizationSubjectDao _organizationSubjectDao;

  private volatile SubjectDao _subjectDao;

  private volatile RoleDao _roleDao;

  private volatile CredentialDao _credentialDao;

  private volatile OrganizationDao _organizationDao;

  private volatile TrialPsychDao _trialPsychDao;

  private volatile BatteryDao _batteryDao;

  private volatile BatteryConfigDao _batteryConfigDao;

  private volatile ConfigurationDao _configurationDao;

  private volatile DeviceDao _deviceDao;

  private volatile QuestionDao _questionDao;

  private volatile AnswerDao _answerDao;

  // Backs test_Dao(); the Test_Dao name, trailing underscore included, matches the RMTest_ table
  // naming.
  private volatile Test_Dao _test_Dao;

  private volatile TrialCogDao _trialCogDao;

  private volatile MSDao _mSDao;

  private volatile MTSDao _mTSDao;

  private volatile PRTDao _pRTDao;

  private volatile CSDao _cSDao;

  private volatile SPDao _sPDao;

  private volatile TIMEDao _tIMEDao;

  private volatile GNGDao _gNGDao;

  // Backs orgUserDao(), whose accessor name differs from the field's OrganizationUserDao type.
  private volatile OrganizationUserDao _organizationUserDao;

  private volatile SummaryCogDao _summaryCogDao;

  // Builds the SupportSQLiteOpenHelper for this database: a RoomOpenHelper callback holds the
  // schema logic, and the factory from the configuration turns that callback into the concrete
  // helper. The superclass stores the result, and getOpenHelper() later returns it, which
  // clearAllTables relies on to reach the writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets the schema version to 2. RoomOpenHelper calls createAllTables for a new
    // file, applies migrations, including the one from getAutoMigrations, when the stored version
    // is lower, and on open compares the identity_hash stored in room_master_table with the two
    // hash strings passed after this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Creates each of the 28 entity tables, then writes the master hash row. IF NOT EXISTS turns
      // each statement into a no-op for a table already present, so a file that holds some tables
      // does not fail here; an existing table of another shape is left exactly as it is.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Text primary key idTestType; hideOnAssessmentList and archived are NOT NULL with DEFAULT
        // 0, so an insert that omits them stores 0. Every identifier is quoted in backticks, which
        // the column named order needs because ORDER is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTestType` (`idTestType` TEXT NOT NULL, `testName` TEXT NOT NULL, `administration` TEXT, `isPsych` INTEGER NOT NULL, `configId` TEXT, `isCustom` INTEGER NOT NULL, `isCareGiver` INTEGER NOT NULL, `danaTest` TEXT NOT NULL, `order` INTEGER NOT NULL, `hideOnAssessmentList` INTEGER NOT NULL DEFAULT 0, `archived` INTEGER NOT NULL DEFAULT 0, `displayName` TEXT, `isRecall` INTEGER, PRIMARY KEY(`idTestType`))");
        // Keyed by a text id; batteryName and verDana are required, and the two DEFAULT 0 flags
        // follow the same rule as in RMTestType, which the validator below checks with the default
        // string "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMBatteryType` (`id` TEXT NOT NULL, `verDana` TEXT NOT NULL, `batteryName` TEXT NOT NULL, `isBattery` INTEGER NOT NULL, `danaBattery` TEXT, `isCareGiver` INTEGER NOT NULL, `batteryOrder` INTEGER NOT NULL, `hideOnAssessmentList` INTEGER NOT NULL DEFAULT 0, `archived` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Two identifiers: _id is the AUTOINCREMENT integer primary key, while id is a separate
        // nullable text column with no uniqueness, so two rows may hold the same id. With
        // AUTOINCREMENT, SQLite does not reuse an _id even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMBattery` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `deviceId` INTEGER, `batteryStartDate` INTEGER NOT NULL, `batteryEndDate` INTEGER NOT NULL, `isSuspectBattery` TEXT, `idPatient` TEXT, `idStudy` TEXT, `orgId` INTEGER NOT NULL, `administeredBy` INTEGER NOT NULL, `batteryType` TEXT, `testVersion` TEXT, `interrupted` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
        // id is an INTEGER primary key without AUTOINCREMENT; the three override and three license
        // columns are nullable integers, whereas eulaAccepted and numOfflineUses may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMUser` (`id` INTEGER NOT NULL, `username` TEXT, `dob` TEXT, `password` TEXT, `roleId` TEXT, `firstName` TEXT, `lastName` TEXT, `eulaAccepted` INTEGER NOT NULL, `bvOverride` INTEGER, `modOverride` INTEGER, `demoOverride` INTEGER, `bv_license` INTEGER, `mod_license` INTEGER, `demo_license` INTEGER, `numOfflineUses` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // subjectId alone is the primary key, so a subject can have at most one row here and
        // therefore one orgId; a second row for the same subjectId breaks the key. The integer id
        // column is required but is not a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMOrganizationSubject` (`subjectId` TEXT NOT NULL, `orgId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`subjectId`))");
        // _id comes from AUTOINCREMENT; rolename is required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMRole` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rolename` TEXT NOT NULL)");
        // Each row pairs an AUTOINCREMENT id with a required token string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMCredential` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL)");
        // Keyed by the text guid; firstName, lastName and dob are required here, unlike the
        // nullable name and dob columns of RMUser.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMSubject` (`guid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `isSuspectSubject` TEXT, `dob` TEXT NOT NULL, `isCareGiver` INTEGER NOT NULL, `careGiverUserId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // Integer id key without AUTOINCREMENT; every other column is nullable, and the setting
        // columns mix encodings: disallowSubjectViewResult, hideAssessments and restrictEdits are
        // TEXT while hideIndividualTest and isPhq9Enabled are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMOrganization` (`id` INTEGER NOT NULL, `orgName` TEXT, `disallowSubjectViewResult` TEXT, `hideAssessments` TEXT, `restrictEdits` TEXT, `hideIndividualTest` INTEGER, `isPhq9Enabled` INTEGER, `resellerId` TEXT, PRIMARY KEY(`id`))");
        // One row per trial, tied to a test through idTest. No foreign key is declared (the
        // validator's foreign-key set is empty), so SQLite neither checks that idTest exists nor
        // removes these rows when a test row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTrialPsych` (`idTrialPsych` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trialNumber` INTEGER NOT NULL, `responseTime` INTEGER NOT NULL, `time` TEXT, `idTest` INTEGER NOT NULL, `duration` TEXT, `answerFillIn` TEXT, `question` TEXT, `answer` TEXT, `iti` INTEGER NOT NULL, `response` TEXT, `score` REAL NOT NULL, `stimulusDrawTime` INTEGER NOT NULL, `touchTime` INTEGER NOT NULL, `answerIndex` INTEGER NOT NULL)");
        // The only entity table whose name has no RM or Room prefix; the validation message names
        // its entity RMTrialCog. The nullable gng, prt, cs, ms, mts, sp and tc integers sit beside
        // the task tables RMGNG, RMPRT, RMCS, RMMS, RMMTS, RMSP and RMTIME, each of which carries
        // its own required idTrialCog.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trialsCog` (`idTrialCog` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trialNumber` INTEGER NOT NULL, `responseTime` INTEGER NOT NULL, `iti` INTEGER NOT NULL, `response` TEXT, `idTest` INTEGER NOT NULL, `stimulusDrawTime` INTEGER NOT NULL, `touchTime` INTEGER NOT NULL, `gng` INTEGER, `prt` INTEGER, `cs` INTEGER, `ms` INTEGER, `mts` INTEGER, `sp` INTEGER, `tc` INTEGER)");
        // Text key idAnswer; idTestType and idQuestion are nullable text columns with no declared
        // constraint, and score is INTEGER here while RMTrialPsych.score is REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMAnswer` (`idAnswer` TEXT NOT NULL, `answer` TEXT, `answerNumber` INTEGER NOT NULL, `score` INTEGER NOT NULL, `idTestType` TEXT, `idQuestion` TEXT, PRIMARY KEY(`idAnswer`))");
        // Each row places a test type at position testSeqNum within a battery type; batteryTypeId
        // and testTypeId are required, configId is optional. Only batteryConfigId is a key, so
        // nothing stops two rows giving one battery type the same testSeqNum.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMBatteryConfig` (`batteryConfigId` TEXT NOT NULL, `batteryTypeId` TEXT NOT NULL, `testTypeId` TEXT NOT NULL, `testSeqNum` INTEGER NOT NULL, `configId` TEXT, PRIMARY KEY(`batteryConfigId`))");
        // Every setting is a nullable TEXT column in a Value/Default pair, so numeric settings
        // such as trial counts are stored as strings and any parsing is left to the code that
        // reads them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMConfiguration` (`id` TEXT NOT NULL, `numTrialsValue` TEXT, `numTrialsDefault` TEXT, `maxStimulusTimeValue` TEXT, `maxStimulusTimeDefault` TEXT, `interTrialIntervalValue` TEXT, `interTrialIntervalDefault` TEXT, `numberOfPracticesValue` TEXT, `numberOfPracticesDefault` TEXT, `maxStimulusLearningTimeValue` TEXT, `maxStimulusLearningTimeDefault` TEXT, `numberOfLearningTrialsValue` TEXT, `numberOfLearningTrialsDefault` TEXT, `gngPercentValue` TEXT, `gngPercentDefault` TEXT, PRIMARY KEY(`id`))");
        // Task detail row linked to trialsCog by idTrialCog; isRecall, symbol, number and isMatch
        // are all required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMCS` (`idCS` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecall` INTEGER NOT NULL, `symbol` INTEGER NOT NULL, `number` INTEGER NOT NULL, `isMatch` INTEGER NOT NULL, `idTrialCog` INTEGER NOT NULL)");
        // AUTOINCREMENT id; the device's own identifier is kept in the nullable text column
        // deviceId, while the deviceId column of RMBattery is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `deviceId` TEXT, `osVersion` TEXT, `batteryLevelStart` INTEGER NOT NULL, `batteryLevelEnd` INTEGER NOT NULL, `tempLevelStart` INTEGER NOT NULL, `tempLevelEnd` INTEGER NOT NULL, `danaVersion` TEXT)");
        // isFoe and window are required integers; window is quoted like every other identifier
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMGNG` (`idGNG` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFoe` INTEGER NOT NULL, `window` INTEGER NOT NULL, `idTrialCog` INTEGER NOT NULL)");
        // letter is the only nullable column; isInSet and idTrialCog are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMMS` (`idMS` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isInSet` INTEGER NOT NULL, `letter` TEXT, `idTrialCog` INTEGER NOT NULL)");
        // The key column is spelled idMtS, and the validator uses the same spelling; SQLite
        // compares column names without regard to case, so a query written with idMTS still
        // reaches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMMTS` (`idMtS` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbolPosition` INTEGER NOT NULL, `selectedPosition` INTEGER NOT NULL, `foilsMaxChange` INTEGER NOT NULL, `numberOfFoils` INTEGER NOT NULL, `stimulusAbsenceTime` INTEGER NOT NULL, `isMalType` INTEGER NOT NULL, `idTrialCog` INTEGER NOT NULL, `secondDrawTime` INTEGER NOT NULL)");
        // Only stimulus and the link idTrialCog are stored besides the AUTOINCREMENT key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMPRT` (`idPRT` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stimulus` INTEGER NOT NULL, `idTrialCog` INTEGER NOT NULL)");
        // answer is NOT NULL here, while question and idTestType may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMQuestion` (`idQuestion` TEXT NOT NULL, `question` TEXT, `questionNumber` INTEGER NOT NULL, `idTestType` TEXT, `answer` TEXT NOT NULL, PRIMARY KEY(`idQuestion`))");
        // isSame and isClockWise are required integers; stimulusGraph and rotatedGraph are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMSP` (`idSp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSame` INTEGER NOT NULL, `isClockWise` INTEGER NOT NULL, `stimulusGraph` TEXT, `rotatedGraph` TEXT, `idTrialCog` INTEGER NOT NULL)");
        // The trailing underscore is part of the table name and has to appear in any SQL that
        // names it; idBattery is a required integer while idTestType is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTest_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testNumber` INTEGER NOT NULL, `testStartDate` INTEGER NOT NULL, `testEndDate` INTEGER NOT NULL, `isSuspectTest` TEXT, `idBattery` INTEGER NOT NULL, `idTestType` TEXT, `iteration` INTEGER NOT NULL)");
        // Key column idTC; the four draw-time columns are TEXT, syncTime and secondSyncTime are
        // the nullable integers, and idTrialCog is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTIME` (`idTC` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preDrawTimesString` TEXT, `postDrawTimesString` TEXT, `preDrawTimes` TEXT, `postDrawTimes` TEXT, `syncTime` INTEGER, `secondSyncTime` INTEGER, `idTrialCog` INTEGER NOT NULL)");
        // Uses snake_case user_id and org_id where the other tables use camelCase; no uniqueness
        // is declared on the pair, so one user and organization can be linked by several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomOrganizationUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `org_id` INTEGER NOT NULL)");
        // The ten statistics are REAL NOT NULL, so each row must carry a number for all of them;
        // description is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMSummaryCog` (`idSummaryCog` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meanRT` REAL NOT NULL, `medRT` REAL NOT NULL, `stdevRT` REAL NOT NULL, `meanThru` REAL NOT NULL, `percentCorrect` REAL NOT NULL, `percentFast` REAL NOT NULL, `percentLapse` REAL NOT NULL, `meanRTcorrect` REAL NOT NULL, `stdevRTcorrect` REAL NOT NULL, `surveyScore` REAL NOT NULL, `idTest` INTEGER NOT NULL, `description` TEXT)");
        // testTypeId is nullable text and orgId a required integer; the AUTOINCREMENT id is the
        // key, so duplicates of one pair are possible.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomOrganizationTestType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testTypeId` TEXT, `orgId` INTEGER NOT NULL)");
        // Same shape as RoomOrganizationTestType, with batteryTypeId in place of testTypeId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RMOrganizationBatteryType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryTypeId` TEXT, `orgId` INTEGER NOT NULL)");
        // room_master_table is not an entity: it is absent from dropAllTables, clearAllTables, the
        // validator and the invalidation tracker, so its row survives a destructive migration and
        // a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under that fixed id, so running this again
        // overwrites the stored hash rather than adding a row; the string written here is the same
        // one passed to RoomOpenHelper as the first hash below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0043bd0f3e5d67505004137bd2ac8ae')");
      }

      // Drops the 28 entity tables, then tells each registered callback, in list order, that a
      // destructive migration happened. RoomOpenHelper uses this when destructive fallback is
      // allowed and no migration path applies, and then calls createAllTables to rebuild an empty
      // schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps a table that is already missing from aborting the rest of the drops.
        _db.execSQL("DROP TABLE IF EXISTS `RMTestType`");
        _db.execSQL("DROP TABLE IF EXISTS `RMBatteryType`");
        _db.execSQL("DROP TABLE IF EXISTS `RMBattery`");
        _db.execSQL("DROP TABLE IF EXISTS `RMUser`");
        _db.execSQL("DROP TABLE IF EXISTS `RMOrganizationSubject`");
        _db.execSQL("DROP TABLE IF EXISTS `RMRole`");
        _db.execSQL("DROP TABLE IF EXISTS `RMCredential`");
        _db.execSQL("DROP TABLE IF EXISTS `RMSubject`");
        _db.execSQL("DROP TABLE IF EXISTS `RMOrganization`");
        _db.execSQL("DROP TABLE IF EXISTS `RMTrialPsych`");
        _db.execSQL("DROP TABLE IF EXISTS `trialsCog`");
        _db.execSQL("DROP TABLE IF EXISTS `RMAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `RMBatteryConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `RMConfiguration`");
        _db.execSQL("DROP TABLE IF EXISTS `RMCS`");
        _db.execSQL("DROP TABLE IF EXISTS `RMDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `RMGNG`");
        _db.execSQL("DROP TABLE IF EXISTS `RMMS`");
        _db.execSQL("DROP TABLE IF EXISTS `RMMTS`");
        _db.execSQL("DROP TABLE IF EXISTS `RMPRT`");
        _db.execSQL("DROP TABLE IF EXISTS `RMQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `RMSP`");
        _db.execSQL("DROP TABLE IF EXISTS `RMTest_`");
        _db.execSQL("DROP TABLE IF EXISTS `RMTIME`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomOrganizationUser`");
        _db.execSQL("DROP TABLE IF EXISTS `RMSummaryCog`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomOrganizationTestType`");
        _db.execSQL("DROP TABLE IF EXISTS `RMOrganizationBatteryType`");
        // mCallbacks is null when no callback was registered; the loop reads the size once and
        // walks by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Runs only after all drops, so a callback sees the tables already gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist in a new file, so callbacks may seed rows; with no callbacks
      // registered it does nothing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard and index loop as in dropAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open of the file, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in the superclass first, so the tracker setup and the callbacks that
        // follow work against the open database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback runs.
        internalInitInvalidationTracker(_db);
        // Callbacks are told of the open only after the tracker is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops the FTS content-sync triggers ahead of a migration; the shadow-table map in
      // createInvalidationTracker is empty, so this schema declares no FTS tables for it to act
      // on.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before the migration steps so that table rebuilds are not met by leftover triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables, there are no sync triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each entity table against its expected shape, in the same order as createAllTables,
      // and returns at the first mismatch with a message naming the table, its entity class, and
      // the expected and found descriptions. A success result comes back only when all 28 tables
      // match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column map for RMTestType; 13 is an initial HashMap capacity equal to the column count,
        // not a limit.
        final HashMap<String, TableInfo.Column> _columnsRMTestType = new HashMap<String, TableInfo.Column>(13);
        // Arguments are column name, SQL type, not-null flag, primary-key position (1 for the
        // single key column, 0 otherwise), default value, and origin. Changing any of them, for
        // example marking testName nullable, makes the table comparison fail.
        _columnsRMTestType.put("idTestType", new TableInfo.Column("idTestType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("testName", new TableInfo.Column("testName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("administration", new TableInfo.Column("administration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("isPsych", new TableInfo.Column("isPsych", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("configId", new TableInfo.Column("configId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("isCareGiver", new TableInfo.Column("isCareGiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("danaTest", new TableInfo.Column("danaTest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" has to match the DEFAULT 0 clause in the CREATE statement; a table built
        // without that clause reads back with a null default and fails the comparison.
        _columnsRMTestType.put("hideOnAssessmentList", new TableInfo.Column("hideOnAssessmentList", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTestType.put("isRecall", new TableInfo.Column("isRecall", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for this table, so both sets are empty; the
        // other tables follow the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMTestType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMTestType = new HashSet<TableInfo.Index>(0);
        // Combines the table name, columns, foreign keys and indices into the expected
        // description.
        final TableInfo _infoRMTestType = new TableInfo("RMTestType", _columnsRMTestType, _foreignKeysRMTestType, _indicesRMTestType);
        // TableInfo.read queries the live file for this table's columns, keys and indices; a
        // missing table reads back with no columns and so fails the comparison.
        final TableInfo _existingRMTestType = TableInfo.read(_db, "RMTestType");
        // Equality covers columns, foreign keys and indices together, so a difference in any one
        // of them sends control to the failure result.
        if (!_infoRMTestType.equals(_existingRMTestType)) {
          // The message holds both descriptions side by side, showing which column differs after a
          // migration left the table in another shape.
          return new RoomOpenHelper.ValidationResult(false, "RMTestType(com.dorvilio.dana.android.api.io.models.android.RMTestType).\n"
                  + " Expected:\n" + _infoRMTestType + "\n"
                  + " Found:\n" + _existingRMTestType);
        }
        // RMBatteryType check, including the two columns whose expected default is "0"; nine
        // columns in all.
        final HashMap<String, TableInfo.Column> _columnsRMBatteryType = new HashMap<String, TableInfo.Column>(9);
        _columnsRMBatteryType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("verDana", new TableInfo.Column("verDana", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("batteryName", new TableInfo.Column("batteryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("isBattery", new TableInfo.Column("isBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("danaBattery", new TableInfo.Column("danaBattery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("isCareGiver", new TableInfo.Column("isCareGiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("batteryOrder", new TableInfo.Column("batteryOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("hideOnAssessmentList", new TableInfo.Column("hideOnAssessmentList", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryType.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMBatteryType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMBatteryType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMBatteryType = new TableInfo("RMBatteryType", _columnsRMBatteryType, _foreignKeysRMBatteryType, _indicesRMBatteryType);
        final TableInfo _existingRMBatteryType = TableInfo.read(_db, "RMBatteryType");
        if (!_infoRMBatteryType.equals(_existingRMBatteryType)) {
          return new RoomOpenHelper.ValidationResult(false, "RMBatteryType(com.dorvilio.dana.android.api.io.models.android.RMBatteryType).\n"
                  + " Expected:\n" + _infoRMBatteryType + "\n"
                  + " Found:\n" + _existingRMBatteryType);
        }
        // RMBattery: _id carries primary-key position 1, while the text id is expected as an
        // ordinary nullable column.
        final HashMap<String, TableInfo.Column> _columnsRMBattery = new HashMap<String, TableInfo.Column>(14);
        _columnsRMBattery.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("batteryStartDate", new TableInfo.Column("batteryStartDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("batteryEndDate", new TableInfo.Column("batteryEndDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("isSuspectBattery", new TableInfo.Column("isSuspectBattery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("idPatient", new TableInfo.Column("idPatient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("idStudy", new TableInfo.Column("idStudy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("administeredBy", new TableInfo.Column("administeredBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("batteryType", new TableInfo.Column("batteryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("testVersion", new TableInfo.Column("testVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("interrupted", new TableInfo.Column("interrupted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBattery.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMBattery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMBattery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMBattery = new TableInfo("RMBattery", _columnsRMBattery, _foreignKeysRMBattery, _indicesRMBattery);
        final TableInfo _existingRMBattery = TableInfo.read(_db, "RMBattery");
        if (!_infoRMBattery.equals(_existingRMBattery)) {
          return new RoomOpenHelper.ValidationResult(false, "RMBattery(com.dorvilio.dana.android.api.io.models.android.RMBattery).\n"
                  + " Expected:\n" + _infoRMBattery + "\n"
                  + " Found:\n" + _existingRMBattery);
        }
        // RMUser has 15 columns; only id, eulaAccepted and numOfflineUses are expected to be not
        // null.
        final HashMap<String, TableInfo.Column> _columnsRMUser = new HashMap<String, TableInfo.Column>(15);
        _columnsRMUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("roleId", new TableInfo.Column("roleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("eulaAccepted", new TableInfo.Column("eulaAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("bvOverride", new TableInfo.Column("bvOverride", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("modOverride", new TableInfo.Column("modOverride", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("demoOverride", new TableInfo.Column("demoOverride", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("bv_license", new TableInfo.Column("bv_license", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("mod_license", new TableInfo.Column("mod_license", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("demo_license", new TableInfo.Column("demo_license", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMUser.put("numOfflineUses", new TableInfo.Column("numOfflineUses", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMUser = new TableInfo("RMUser", _columnsRMUser, _foreignKeysRMUser, _indicesRMUser);
        final TableInfo _existingRMUser = TableInfo.read(_db, "RMUser");
        if (!_infoRMUser.equals(_existingRMUser)) {
          return new RoomOpenHelper.ValidationResult(false, "RMUser(com.dorvilio.dana.android.api.io.models.android.RMUser).\n"
                  + " Expected:\n" + _infoRMUser + "\n"
                  + " Found:\n" + _existingRMUser);
        }
        // RMOrganizationSubject expects subjectId at key position 1, so a file where id were the
        // key would fail here.
        final HashMap<String, TableInfo.Column> _columnsRMOrganizationSubject = new HashMap<String, TableInfo.Column>(3);
        _columnsRMOrganizationSubject.put("subjectId", new TableInfo.Column("subjectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganizationSubject.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganizationSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMOrganizationSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMOrganizationSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMOrganizationSubject = new TableInfo("RMOrganizationSubject", _columnsRMOrganizationSubject, _foreignKeysRMOrganizationSubject, _indicesRMOrganizationSubject);
        final TableInfo _existingRMOrganizationSubject = TableInfo.read(_db, "RMOrganizationSubject");
        if (!_infoRMOrganizationSubject.equals(_existingRMOrganizationSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "RMOrganizationSubject(com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject).\n"
                  + " Expected:\n" + _infoRMOrganizationSubject + "\n"
                  + " Found:\n" + _existingRMOrganizationSubject);
        }
        // RMRole: two columns, _id as key and a required rolename.
        final HashMap<String, TableInfo.Column> _columnsRMRole = new HashMap<String, TableInfo.Column>(2);
        _columnsRMRole.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMRole.put("rolename", new TableInfo.Column("rolename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMRole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMRole = new TableInfo("RMRole", _columnsRMRole, _foreignKeysRMRole, _indicesRMRole);
        final TableInfo _existingRMRole = TableInfo.read(_db, "RMRole");
        if (!_infoRMRole.equals(_existingRMRole)) {
          return new RoomOpenHelper.ValidationResult(false, "RMRole(com.dorvilio.dana.android.api.io.models.android.RMRole).\n"
                  + " Expected:\n" + _infoRMRole + "\n"
                  + " Found:\n" + _existingRMRole);
        }
        // RMCredential: id as key and a required token.
        final HashMap<String, TableInfo.Column> _columnsRMCredential = new HashMap<String, TableInfo.Column>(2);
        _columnsRMCredential.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCredential.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMCredential = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMCredential = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMCredential = new TableInfo("RMCredential", _columnsRMCredential, _foreignKeysRMCredential, _indicesRMCredential);
        final TableInfo _existingRMCredential = TableInfo.read(_db, "RMCredential");
        if (!_infoRMCredential.equals(_existingRMCredential)) {
          return new RoomOpenHelper.ValidationResult(false, "RMCredential(com.dorvilio.dana.android.api.io.models.android.RMCredential).\n"
                  + " Expected:\n" + _infoRMCredential + "\n"
                  + " Found:\n" + _existingRMCredential);
        }
        // RMSubject: guid is the key; firstName, lastName, dob and the four integer columns are
        // expected not null, isSuspectSubject nullable.
        final HashMap<String, TableInfo.Column> _columnsRMSubject = new HashMap<String, TableInfo.Column>(9);
        _columnsRMSubject.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("isSuspectSubject", new TableInfo.Column("isSuspectSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("dob", new TableInfo.Column("dob", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("isCareGiver", new TableInfo.Column("isCareGiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("careGiverUserId", new TableInfo.Column("careGiverUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSubject.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMSubject = new TableInfo("RMSubject", _columnsRMSubject, _foreignKeysRMSubject, _indicesRMSubject);
        final TableInfo _existingRMSubject = TableInfo.read(_db, "RMSubject");
        if (!_infoRMSubject.equals(_existingRMSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "RMSubject(com.dorvilio.dana.android.api.io.models.android.RMSubject).\n"
                  + " Expected:\n" + _infoRMSubject + "\n"
                  + " Found:\n" + _existingRMSubject);
        }
        // RMOrganization: only id is expected not null; every setting column may hold null.
        final HashMap<String, TableInfo.Column> _columnsRMOrganization = new HashMap<String, TableInfo.Column>(8);
        _columnsRMOrganization.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("disallowSubjectViewResult", new TableInfo.Column("disallowSubjectViewResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("hideAssessments", new TableInfo.Column("hideAssessments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("restrictEdits", new TableInfo.Column("restrictEdits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("hideIndividualTest", new TableInfo.Column("hideIndividualTest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("isPhq9Enabled", new TableInfo.Column("isPhq9Enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganization.put("resellerId", new TableInfo.Column("resellerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMOrganization = new TableInfo("RMOrganization", _columnsRMOrganization, _foreignKeysRMOrganization, _indicesRMOrganization);
        final TableInfo _existingRMOrganization = TableInfo.read(_db, "RMOrganization");
        if (!_infoRMOrganization.equals(_existingRMOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "RMOrganization(com.dorvilio.dana.android.api.io.models.android.RMOrganization).\n"
                  + " Expected:\n" + _infoRMOrganization + "\n"
                  + " Found:\n" + _existingRMOrganization);
        }
        // RMTrialPsych: score is expected as REAL, the remaining numbers as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRMTrialPsych = new HashMap<String, TableInfo.Column>(15);
        _columnsRMTrialPsych.put("idTrialPsych", new TableInfo.Column("idTrialPsych", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("trialNumber", new TableInfo.Column("trialNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("responseTime", new TableInfo.Column("responseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("idTest", new TableInfo.Column("idTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("answerFillIn", new TableInfo.Column("answerFillIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("iti", new TableInfo.Column("iti", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("stimulusDrawTime", new TableInfo.Column("stimulusDrawTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("touchTime", new TableInfo.Column("touchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTrialPsych.put("answerIndex", new TableInfo.Column("answerIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMTrialPsych = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMTrialPsych = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMTrialPsych = new TableInfo("RMTrialPsych", _columnsRMTrialPsych, _foreignKeysRMTrialPsych, _indicesRMTrialPsych);
        final TableInfo _existingRMTrialPsych = TableInfo.read(_db, "RMTrialPsych");
        if (!_infoRMTrialPsych.equals(_existingRMTrialPsych)) {
          return new RoomOpenHelper.ValidationResult(false, "RMTrialPsych(com.dorvilio.dana.android.api.io.models.android.RMTrialPsych).\n"
                  + " Expected:\n" + _infoRMTrialPsych + "\n"
                  + " Found:\n" + _existingRMTrialPsych);
        }
        // The expected description uses the table name trialsCog, while the failure text names the
        // RMTrialCog entity.
        final HashMap<String, TableInfo.Column> _columnsTrialsCog = new HashMap<String, TableInfo.Column>(15);
        _columnsTrialsCog.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("trialNumber", new TableInfo.Column("trialNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("responseTime", new TableInfo.Column("responseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("iti", new TableInfo.Column("iti", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("idTest", new TableInfo.Column("idTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("stimulusDrawTime", new TableInfo.Column("stimulusDrawTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("touchTime", new TableInfo.Column("touchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("gng", new TableInfo.Column("gng", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("prt", new TableInfo.Column("prt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("cs", new TableInfo.Column("cs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("ms", new TableInfo.Column("ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("mts", new TableInfo.Column("mts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("sp", new TableInfo.Column("sp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrialsCog.put("tc", new TableInfo.Column("tc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrialsCog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrialsCog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrialsCog = new TableInfo("trialsCog", _columnsTrialsCog, _foreignKeysTrialsCog, _indicesTrialsCog);
        final TableInfo _existingTrialsCog = TableInfo.read(_db, "trialsCog");
        if (!_infoTrialsCog.equals(_existingTrialsCog)) {
          return new RoomOpenHelper.ValidationResult(false, "trialsCog(com.dorvilio.dana.android.api.io.models.android.RMTrialCog).\n"
                  + " Expected:\n" + _infoTrialsCog + "\n"
                  + " Found:\n" + _existingTrialsCog);
        }
        // RMAnswer: idAnswer is the text key; answerNumber and score must be present.
        final HashMap<String, TableInfo.Column> _columnsRMAnswer = new HashMap<String, TableInfo.Column>(6);
        _columnsRMAnswer.put("idAnswer", new TableInfo.Column("idAnswer", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMAnswer.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMAnswer.put("answerNumber", new TableInfo.Column("answerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMAnswer.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMAnswer.put("idTestType", new TableInfo.Column("idTestType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMAnswer.put("idQuestion", new TableInfo.Column("idQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMAnswer = new TableInfo("RMAnswer", _columnsRMAnswer, _foreignKeysRMAnswer, _indicesRMAnswer);
        final TableInfo _existingRMAnswer = TableInfo.read(_db, "RMAnswer");
        if (!_infoRMAnswer.equals(_existingRMAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "RMAnswer(com.dorvilio.dana.android.api.io.models.android.RMAnswer).\n"
                  + " Expected:\n" + _infoRMAnswer + "\n"
                  + " Found:\n" + _existingRMAnswer);
        }
        // RMBatteryConfig: three required text and integer columns besides the key; configId
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsRMBatteryConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsRMBatteryConfig.put("batteryConfigId", new TableInfo.Column("batteryConfigId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryConfig.put("batteryTypeId", new TableInfo.Column("batteryTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryConfig.put("testTypeId", new TableInfo.Column("testTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryConfig.put("testSeqNum", new TableInfo.Column("testSeqNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMBatteryConfig.put("configId", new TableInfo.Column("configId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMBatteryConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMBatteryConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMBatteryConfig = new TableInfo("RMBatteryConfig", _columnsRMBatteryConfig, _foreignKeysRMBatteryConfig, _indicesRMBatteryConfig);
        final TableInfo _existingRMBatteryConfig = TableInfo.read(_db, "RMBatteryConfig");
        if (!_infoRMBatteryConfig.equals(_existingRMBatteryConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "RMBatteryConfig(com.dorvilio.dana.android.api.io.models.android.RMBatteryConfig).\n"
                  + " Expected:\n" + _infoRMBatteryConfig + "\n"
                  + " Found:\n" + _existingRMBatteryConfig);
        }
        // RMConfiguration: fifteen columns, all TEXT, with only the id key expected not null.
        final HashMap<String, TableInfo.Column> _columnsRMConfiguration = new HashMap<String, TableInfo.Column>(15);
        _columnsRMConfiguration.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numTrialsValue", new TableInfo.Column("numTrialsValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numTrialsDefault", new TableInfo.Column("numTrialsDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("maxStimulusTimeValue", new TableInfo.Column("maxStimulusTimeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("maxStimulusTimeDefault", new TableInfo.Column("maxStimulusTimeDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("interTrialIntervalValue", new TableInfo.Column("interTrialIntervalValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("interTrialIntervalDefault", new TableInfo.Column("interTrialIntervalDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numberOfPracticesValue", new TableInfo.Column("numberOfPracticesValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numberOfPracticesDefault", new TableInfo.Column("numberOfPracticesDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("maxStimulusLearningTimeValue", new TableInfo.Column("maxStimulusLearningTimeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("maxStimulusLearningTimeDefault", new TableInfo.Column("maxStimulusLearningTimeDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numberOfLearningTrialsValue", new TableInfo.Column("numberOfLearningTrialsValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("numberOfLearningTrialsDefault", new TableInfo.Column("numberOfLearningTrialsDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("gngPercentValue", new TableInfo.Column("gngPercentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMConfiguration.put("gngPercentDefault", new TableInfo.Column("gngPercentDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMConfiguration = new TableInfo("RMConfiguration", _columnsRMConfiguration, _foreignKeysRMConfiguration, _indicesRMConfiguration);
        final TableInfo _existingRMConfiguration = TableInfo.read(_db, "RMConfiguration");
        if (!_infoRMConfiguration.equals(_existingRMConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "RMConfiguration(com.dorvilio.dana.android.api.io.models.android.RMConfiguration).\n"
                  + " Expected:\n" + _infoRMConfiguration + "\n"
                  + " Found:\n" + _existingRMConfiguration);
        }
        // RMCS: every column, including idTrialCog, is expected as a not-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRMCS = new HashMap<String, TableInfo.Column>(6);
        _columnsRMCS.put("idCS", new TableInfo.Column("idCS", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCS.put("isRecall", new TableInfo.Column("isRecall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCS.put("symbol", new TableInfo.Column("symbol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCS.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCS.put("isMatch", new TableInfo.Column("isMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMCS.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMCS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMCS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMCS = new TableInfo("RMCS", _columnsRMCS, _foreignKeysRMCS, _indicesRMCS);
        final TableInfo _existingRMCS = TableInfo.read(_db, "RMCS");
        if (!_infoRMCS.equals(_existingRMCS)) {
          return new RoomOpenHelper.ValidationResult(false, "RMCS(com.dorvilio.dana.android.api.io.models.android.RMCS).\n"
                  + " Expected:\n" + _infoRMCS + "\n"
                  + " Found:\n" + _existingRMCS);
        }
        // RMDevice: the four level columns are required integers, the text fields nullable.
        final HashMap<String, TableInfo.Column> _columnsRMDevice = new HashMap<String, TableInfo.Column>(9);
        _columnsRMDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("batteryLevelStart", new TableInfo.Column("batteryLevelStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("batteryLevelEnd", new TableInfo.Column("batteryLevelEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("tempLevelStart", new TableInfo.Column("tempLevelStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("tempLevelEnd", new TableInfo.Column("tempLevelEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMDevice.put("danaVersion", new TableInfo.Column("danaVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMDevice = new TableInfo("RMDevice", _columnsRMDevice, _foreignKeysRMDevice, _indicesRMDevice);
        final TableInfo _existingRMDevice = TableInfo.read(_db, "RMDevice");
        if (!_infoRMDevice.equals(_existingRMDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "RMDevice(com.dorvilio.dana.android.api.io.models.android.RMDevice).\n"
                  + " Expected:\n" + _infoRMDevice + "\n"
                  + " Found:\n" + _existingRMDevice);
        }
        // RMGNG: four required integer columns.
        final HashMap<String, TableInfo.Column> _columnsRMGNG = new HashMap<String, TableInfo.Column>(4);
        _columnsRMGNG.put("idGNG", new TableInfo.Column("idGNG", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMGNG.put("isFoe", new TableInfo.Column("isFoe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMGNG.put("window", new TableInfo.Column("window", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMGNG.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMGNG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMGNG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMGNG = new TableInfo("RMGNG", _columnsRMGNG, _foreignKeysRMGNG, _indicesRMGNG);
        final TableInfo _existingRMGNG = TableInfo.read(_db, "RMGNG");
        if (!_infoRMGNG.equals(_existingRMGNG)) {
          return new RoomOpenHelper.ValidationResult(false, "RMGNG(com.dorvilio.dana.android.api.io.models.android.RMGNG).\n"
                  + " Expected:\n" + _infoRMGNG + "\n"
                  + " Found:\n" + _existingRMGNG);
        }
        // RMMS: letter is the only column expected to allow null.
        final HashMap<String, TableInfo.Column> _columnsRMMS = new HashMap<String, TableInfo.Column>(4);
        _columnsRMMS.put("idMS", new TableInfo.Column("idMS", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMS.put("isInSet", new TableInfo.Column("isInSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMS.put("letter", new TableInfo.Column("letter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMS.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMMS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMMS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMMS = new TableInfo("RMMS", _columnsRMMS, _foreignKeysRMMS, _indicesRMMS);
        final TableInfo _existingRMMS = TableInfo.read(_db, "RMMS");
        if (!_infoRMMS.equals(_existingRMMS)) {
          return new RoomOpenHelper.ValidationResult(false, "RMMS(com.dorvilio.dana.android.api.io.models.android.RMMS).\n"
                  + " Expected:\n" + _infoRMMS + "\n"
                  + " Found:\n" + _existingRMMS);
        }
        // RMMTS: key idMtS plus eight required integers, secondDrawTime among them.
        final HashMap<String, TableInfo.Column> _columnsRMMTS = new HashMap<String, TableInfo.Column>(9);
        _columnsRMMTS.put("idMtS", new TableInfo.Column("idMtS", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("symbolPosition", new TableInfo.Column("symbolPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("selectedPosition", new TableInfo.Column("selectedPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("foilsMaxChange", new TableInfo.Column("foilsMaxChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("numberOfFoils", new TableInfo.Column("numberOfFoils", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("stimulusAbsenceTime", new TableInfo.Column("stimulusAbsenceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("isMalType", new TableInfo.Column("isMalType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMMTS.put("secondDrawTime", new TableInfo.Column("secondDrawTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMMTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMMTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMMTS = new TableInfo("RMMTS", _columnsRMMTS, _foreignKeysRMMTS, _indicesRMMTS);
        final TableInfo _existingRMMTS = TableInfo.read(_db, "RMMTS");
        if (!_infoRMMTS.equals(_existingRMMTS)) {
          return new RoomOpenHelper.ValidationResult(false, "RMMTS(com.dorvilio.dana.android.api.io.models.android.RMMTS).\n"
                  + " Expected:\n" + _infoRMMTS + "\n"
                  + " Found:\n" + _existingRMMTS);
        }
        // RMPRT: three required integer columns.
        final HashMap<String, TableInfo.Column> _columnsRMPRT = new HashMap<String, TableInfo.Column>(3);
        _columnsRMPRT.put("idPRT", new TableInfo.Column("idPRT", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMPRT.put("stimulus", new TableInfo.Column("stimulus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMPRT.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMPRT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMPRT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMPRT = new TableInfo("RMPRT", _columnsRMPRT, _foreignKeysRMPRT, _indicesRMPRT);
        final TableInfo _existingRMPRT = TableInfo.read(_db, "RMPRT");
        if (!_infoRMPRT.equals(_existingRMPRT)) {
          return new RoomOpenHelper.ValidationResult(false, "RMPRT(com.dorvilio.dana.android.api.io.models.android.RMPRT).\n"
                  + " Expected:\n" + _infoRMPRT + "\n"
                  + " Found:\n" + _existingRMPRT);
        }
        // RMQuestion: answer is expected not null, question nullable.
        final HashMap<String, TableInfo.Column> _columnsRMQuestion = new HashMap<String, TableInfo.Column>(5);
        _columnsRMQuestion.put("idQuestion", new TableInfo.Column("idQuestion", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMQuestion.put("idTestType", new TableInfo.Column("idTestType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMQuestion.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMQuestion = new TableInfo("RMQuestion", _columnsRMQuestion, _foreignKeysRMQuestion, _indicesRMQuestion);
        final TableInfo _existingRMQuestion = TableInfo.read(_db, "RMQuestion");
        if (!_infoRMQuestion.equals(_existingRMQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "RMQuestion(com.dorvilio.dana.android.api.io.models.android.RMQuestion).\n"
                  + " Expected:\n" + _infoRMQuestion + "\n"
                  + " Found:\n" + _existingRMQuestion);
        }
        // RMSP: the two graph columns are nullable TEXT, the rest required.
        final HashMap<String, TableInfo.Column> _columnsRMSP = new HashMap<String, TableInfo.Column>(6);
        _columnsRMSP.put("idSp", new TableInfo.Column("idSp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSP.put("isSame", new TableInfo.Column("isSame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSP.put("isClockWise", new TableInfo.Column("isClockWise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSP.put("stimulusGraph", new TableInfo.Column("stimulusGraph", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSP.put("rotatedGraph", new TableInfo.Column("rotatedGraph", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSP.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMSP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMSP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMSP = new TableInfo("RMSP", _columnsRMSP, _foreignKeysRMSP, _indicesRMSP);
        final TableInfo _existingRMSP = TableInfo.read(_db, "RMSP");
        if (!_infoRMSP.equals(_existingRMSP)) {
          return new RoomOpenHelper.ValidationResult(false, "RMSP(com.dorvilio.dana.android.api.io.models.android.RMSP).\n"
                  + " Expected:\n" + _infoRMSP + "\n"
                  + " Found:\n" + _existingRMSP);
        }
        // RMTest_: the table name with its underscore is what TableInfo.read looks up.
        final HashMap<String, TableInfo.Column> _columnsRMTest_ = new HashMap<String, TableInfo.Column>(8);
        _columnsRMTest_.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("testNumber", new TableInfo.Column("testNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("testStartDate", new TableInfo.Column("testStartDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("testEndDate", new TableInfo.Column("testEndDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("isSuspectTest", new TableInfo.Column("isSuspectTest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("idBattery", new TableInfo.Column("idBattery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("idTestType", new TableInfo.Column("idTestType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTest_.put("iteration", new TableInfo.Column("iteration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMTest_ = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMTest_ = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMTest_ = new TableInfo("RMTest_", _columnsRMTest_, _foreignKeysRMTest_, _indicesRMTest_);
        final TableInfo _existingRMTest_ = TableInfo.read(_db, "RMTest_");
        if (!_infoRMTest_.equals(_existingRMTest_)) {
          return new RoomOpenHelper.ValidationResult(false, "RMTest_(com.dorvilio.dana.android.api.io.models.android.RMTest_).\n"
                  + " Expected:\n" + _infoRMTest_ + "\n"
                  + " Found:\n" + _existingRMTest_);
        }
        // RMTIME: syncTime and secondSyncTime are the nullable integers.
        final HashMap<String, TableInfo.Column> _columnsRMTIME = new HashMap<String, TableInfo.Column>(8);
        _columnsRMTIME.put("idTC", new TableInfo.Column("idTC", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("preDrawTimesString", new TableInfo.Column("preDrawTimesString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("postDrawTimesString", new TableInfo.Column("postDrawTimesString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("preDrawTimes", new TableInfo.Column("preDrawTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("postDrawTimes", new TableInfo.Column("postDrawTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("secondSyncTime", new TableInfo.Column("secondSyncTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMTIME.put("idTrialCog", new TableInfo.Column("idTrialCog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMTIME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMTIME = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMTIME = new TableInfo("RMTIME", _columnsRMTIME, _foreignKeysRMTIME, _indicesRMTIME);
        final TableInfo _existingRMTIME = TableInfo.read(_db, "RMTIME");
        if (!_infoRMTIME.equals(_existingRMTIME)) {
          return new RoomOpenHelper.ValidationResult(false, "RMTIME(com.dorvilio.dana.android.api.io.models.android.RMTIME).\n"
                  + " Expected:\n" + _infoRMTIME + "\n"
                  + " Found:\n" + _existingRMTIME);
        }
        // RoomOrganizationUser: the snake_case column names must match exactly.
        final HashMap<String, TableInfo.Column> _columnsRoomOrganizationUser = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomOrganizationUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomOrganizationUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomOrganizationUser.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomOrganizationUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomOrganizationUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomOrganizationUser = new TableInfo("RoomOrganizationUser", _columnsRoomOrganizationUser, _foreignKeysRoomOrganizationUser, _indicesRoomOrganizationUser);
        final TableInfo _existingRoomOrganizationUser = TableInfo.read(_db, "RoomOrganizationUser");
        if (!_infoRoomOrganizationUser.equals(_existingRoomOrganizationUser)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomOrganizationUser(com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser).\n"
                  + " Expected:\n" + _infoRoomOrganizationUser + "\n"
                  + " Found:\n" + _existingRoomOrganizationUser);
        }
        // RMSummaryCog: eleven REAL columns are expected not null, with idTest as a required
        // integer and description nullable.
        final HashMap<String, TableInfo.Column> _columnsRMSummaryCog = new HashMap<String, TableInfo.Column>(13);
        _columnsRMSummaryCog.put("idSummaryCog", new TableInfo.Column("idSummaryCog", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("meanRT", new TableInfo.Column("meanRT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("medRT", new TableInfo.Column("medRT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("stdevRT", new TableInfo.Column("stdevRT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("meanThru", new TableInfo.Column("meanThru", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("percentCorrect", new TableInfo.Column("percentCorrect", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("percentFast", new TableInfo.Column("percentFast", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("percentLapse", new TableInfo.Column("percentLapse", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("meanRTcorrect", new TableInfo.Column("meanRTcorrect", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("stdevRTcorrect", new TableInfo.Column("stdevRTcorrect", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("surveyScore", new TableInfo.Column("surveyScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("idTest", new TableInfo.Column("idTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMSummaryCog.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMSummaryCog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMSummaryCog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMSummaryCog = new TableInfo("RMSummaryCog", _columnsRMSummaryCog, _foreignKeysRMSummaryCog, _indicesRMSummaryCog);
        final TableInfo _existingRMSummaryCog = TableInfo.read(_db, "RMSummaryCog");
        if (!_infoRMSummaryCog.equals(_existingRMSummaryCog)) {
          return new RoomOpenHelper.ValidationResult(false, "RMSummaryCog(com.dorvilio.dana.android.api.io.models.android.RMSummaryCog).\n"
                  + " Expected:\n" + _infoRMSummaryCog + "\n"
                  + " Found:\n" + _existingRMSummaryCog);
        }
        // RoomOrganizationTestType: testTypeId nullable, orgId required.
        final HashMap<String, TableInfo.Column> _columnsRoomOrganizationTestType = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomOrganizationTestType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomOrganizationTestType.put("testTypeId", new TableInfo.Column("testTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomOrganizationTestType.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomOrganizationTestType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomOrganizationTestType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomOrganizationTestType = new TableInfo("RoomOrganizationTestType", _columnsRoomOrganizationTestType, _foreignKeysRoomOrganizationTestType, _indicesRoomOrganizationTestType);
        final TableInfo _existingRoomOrganizationTestType = TableInfo.read(_db, "RoomOrganizationTestType");
        if (!_infoRoomOrganizationTestType.equals(_existingRoomOrganizationTestType)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomOrganizationTestType(com.dorvilio.dana.android.api.io.models.android.RoomOrganizationTestType).\n"
                  + " Expected:\n" + _infoRoomOrganizationTestType + "\n"
                  + " Found:\n" + _existingRoomOrganizationTestType);
        }
        // RMOrganizationBatteryType: last table checked, in the same position it holds in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsRMOrganizationBatteryType = new HashMap<String, TableInfo.Column>(3);
        _columnsRMOrganizationBatteryType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganizationBatteryType.put("batteryTypeId", new TableInfo.Column("batteryTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRMOrganizationBatteryType.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRMOrganizationBatteryType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRMOrganizationBatteryType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRMOrganizationBatteryType = new TableInfo("RMOrganizationBatteryType", _columnsRMOrganizationBatteryType, _foreignKeysRMOrganizationBatteryType, _indicesRMOrganizationBatteryType);
        final TableInfo _existingRMOrganizationBatteryType = TableInfo.read(_db, "RMOrganizationBatteryType");
        if (!_infoRMOrganizationBatteryType.equals(_existingRMOrganizationBatteryType)) {
          return new RoomOpenHelper.ValidationResult(false, "RMOrganizationBatteryType(com.dorvilio.dana.android.api.io.models.android.RMOrganizationBatteryType).\n"
                  + " Expected:\n" + _infoRMOrganizationBatteryType + "\n"
                  + " Found:\n" + _existingRMOrganizationBatteryType);
        }
        // Reached only when all 28 tables matched; a success result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0043bd0f3e5d67505004137bd2ac8ae", "100df0c5b5b721a0741861cd7a247382");
    // The file name comes from the configuration, and the callback is the RoomOpenHelper built
    // above, so create, upgrade and open events all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration picks the concrete helper; this code depends only
    // on the SupportSQLiteOpenHelper interface.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes the tracker reports to observers; each name matches a table
  // created above, and room_master_table is left out. The two empty maps mean there are no FTS
  // shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Adding a table to the schema without adding its name here would leave observers of that
    // table without change notices.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RMTestType","RMBatteryType","RMBattery","RMUser","RMOrganizationSubject","RMRole","RMCredential","RMSubject","RMOrganization","RMTrialPsych","trialsCog","RMAnswer","RMBatteryConfig","RMConfiguration","RMCS","RMDevice","RMGNG","RMMS","RMMTS","RMPRT","RMQuestion","RMSP","RMTest_","RMTIME","RoomOrganizationUser","RMSummaryCog","RoomOrganizationTestType","RMOrganizationBatteryType");
  }

  // Deletes all rows from the 28 entity tables in one transaction, then checkpoints the
  // write-ahead log and compacts the file. The schema and room_master_table remain, and SQLite's
  // AUTOINCREMENT counters are not reset, so ids handed out after a clear continue above the old
  // highest value.
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread, unless main-thread queries were allowed when the
    // database was built, since the deletes and VACUUM block.
    super.assertNotMainThread();
    // Gets the writable database from the helper that createOpenHelper returned.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The superclass transaction wraps all 28 deletes, so a failure part way through rolls every
      // table back, because setTransactionSuccessful is then never reached.
      super.beginTransaction();
      // Tables are cleared in creation order; with no foreign keys declared, that order does not
      // affect any constraint.
      _db.execSQL("DELETE FROM `RMTestType`");
      _db.execSQL("DELETE FROM `RMBatteryType`");
      _db.execSQL("DELETE FROM `RMBattery`");
      _db.execSQL("DELETE FROM `RMUser`");
      _db.execSQL("DELETE FROM `RMOrganizationSubject`");
      _db.execSQL("DELETE FROM `RMRole`");
      _db.execSQL("DELETE FROM `RMCredential`");
      _db.execSQL("DELETE FROM `RMSubject`");
      _db.execSQL("DELETE FROM `RMOrganization`");
      _db.execSQL("DELETE FROM `RMTrialPsych`");
      _db.execSQL("DELETE FROM `trialsCog`");
      _db.execSQL("DELETE FROM `RMAnswer`");
      _db.execSQL("DELETE FROM `RMBatteryConfig`");
      _db.execSQL("DELETE FROM `RMConfiguration`");
      _db.execSQL("DELETE FROM `RMCS`");
      _db.execSQL("DELETE FROM `RMDevice`");
      _db.execSQL("DELETE FROM `RMGNG`");
      _db.execSQL("DELETE FROM `RMMS`");
      _db.execSQL("DELETE FROM `RMMTS`");
      _db.execSQL("DELETE FROM `RMPRT`");
      _db.execSQL("DELETE FROM `RMQuestion`");
      _db.execSQL("DELETE FROM `RMSP`");
      _db.execSQL("DELETE FROM `RMTest_`");
      _db.execSQL("DELETE FROM `RMTIME`");
      _db.execSQL("DELETE FROM `RoomOrganizationUser`");
      _db.execSQL("DELETE FROM `RMSummaryCog`");
      _db.execSQL("DELETE FROM `RoomOrganizationTestType`");
      _db.execSQL("DELETE FROM `RMOrganizationBatteryType`");
      // Marks the transaction for commit only after the last delete has succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw, committing or rolling back accordingly.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already held an
      // outer transaction, in which case endTransaction above closed only the inner level.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells the superclass which type-converter classes each DAO implementation needs, keyed by DAO
  // interface; every list comes from the static getRequiredConverters of the matching
  // implementation.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Unlike the other maps here, this one has no initial capacity and grows as the 29 entries are
    // added.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO accessor; a new DAO needs a line here as well as its field and accessor.
    _typeConvertersMap.put(TestTypeDao.class, TestTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatteryTypeDao.class, BatteryTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganizationSubjectDao.class, OrganizationSubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubjectDao.class, SubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoleDao.class, RoleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CredentialDao.class, CredentialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganizationDao.class, OrganizationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrialPsychDao.class, TrialPsychDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatteryDao.class, BatteryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatteryConfigDao.class, BatteryConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnswerDao.class, AnswerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Test_Dao.class, Test_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrialCogDao.class, TrialCogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MSDao.class, MSDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MTSDao.class, MTSDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PRTDao.class, PRTDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CSDao.class, CSDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SPDao.class, SPDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TIMEDao.class, TIMEDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GNGDao.class, GNGDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganizationUserDao.class, OrganizationUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SummaryCogDao.class, SummaryCogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganizationTestTypeDao.class, OrganizationTestTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrgBatteryTypeDao.class, OrgBatteryTypeDao_Impl.getRequiredConverters());
    // RawDao is included even though no entity table corresponds to it.
    _typeConvertersMap.put(RawDao.class, RawDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are required, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Because this set is empty, getAutoMigrations has no spec instances to look up.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Hands the superclass the single auto-migration class, which it adds to the migrations used
  // when an older file is opened; the map argument is never read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList yields a fixed-size list, so adding to it would throw
    // UnsupportedOperationException.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[]{new ApiDatabase_AutoMigration_1_2_Impl()});
    return _autoMigrations;
  }

  // Lazy creation with a double check: the unlocked read serves the cached DAO on the common path,
  // and the second null check inside the lock stops two threads that both saw null from each
  // assigning an instance. The DAO is built with this database and works through it.
  @Override
  public TestTypeDao testTypeDao() {
    // Fast path without locking; the volatile read shows the object the writing thread finished
    // building.
    if (_testTypeDao != null) {
      return _testTypeDao;
    } else {
      // Locks on the database object itself, the same monitor every accessor here uses, so
      // building one DAO briefly holds up building any other.
      synchronized(this) {
        // Rechecked under the lock because another thread may have assigned the field since the
        // first check.
        if(_testTypeDao == null) {
          // The volatile write publishes the finished object to later fast-path reads.
          _testTypeDao = new TestTypeDao_Impl(this);
        }
        // Returns the field inside the lock; it is non-null here in both branches.
        return _testTypeDao;
      }
    }
  }

  // Same lazy pattern, caching BatteryTypeDao_Impl in _batteryTypeDao on first call.
  @Override
  public BatteryTypeDao batteryTypeDao() {
    if (_batteryTypeDao != null) {
      return _batteryTypeDao;
    } else {
      synchronized(this) {
        if(_batteryTypeDao == null) {
          _batteryTypeDao = new BatteryTypeDao_Impl(this);
        }
        return _batteryTypeDao;
      }
    }
  }

  // Same lazy pattern for UserDao; the first caller pays the construction cost and later callers
  // get the cached object.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Accessor named orgSubjectDao for OrganizationSubjectDao; it caches into
  // _organizationSubjectDao in the same way.
  @Override
  public OrganizationSubjectDao orgSubjectDao() {
    if (_organizationSubjectDao != null) {
      return _organizationSubjectDao;
    } else {
      synchronized(this) {
        if(_organizationSubjectDao == null) {
          _organizationSubjectDao = new OrganizationSubjectDao_Impl(this);
        }
        return _organizationSubjectDao;
      }
    }
  }

  // Same lazy pattern for SubjectDao, cached in _subjectDao.
  @Override
  public SubjectDao subjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  // Same lazy pattern for RoleDao, cached in _roleDao.
  @Override
  public RoleDao roleDao() {
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          _roleDao = new RoleDao_Impl(this);
        }
        return _roleDao;
      }
    }
  }

  // Same lazy pattern for CredentialDao, cached in _credentialDao.
  @Override
  public CredentialDao credentialDao() {
    if (_credentialDao != null) {
      return _credentialDao;
    } else {
      synchronized(this) {
        if(_credentialDao == null) {
          _credentialDao = new CredentialDao_Impl(this);
        }
        return _credentialDao;
      }
    }
  }

  // Accessor named orgDao for OrganizationDao; it caches into _organizationDao.
  @Override
  public OrganizationDao orgDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  // Same lazy pattern for TrialPsychDao, cached in _trialPsychDao.
  @Override
  public TrialPsychDao trialPsychDao() {
    if (_trialPsychDao != null) {
      return _trialPsychDao;
    } else {
      synchronized(this) {
        if(_trialPsychDao == null) {
          _trialPsychDao = new TrialPsychDao_Impl(this);
        }
        return _trialPsychDao;
      }
    }
  }

  // Same lazy pattern for BatteryDao, cached in _batteryDao.
  @Override
  public BatteryDao batteryDao() {
    if (_batteryDao != null) {
      return _batteryDao;
    } else {
      synchronized(this) {
        if(_batteryDao == null) {
          _batteryDao = new BatteryDao_Impl(this);
        }
        return _batteryDao;
      }
    }
  }

  // Same lazy pattern for BatteryConfigDao, cached in _batteryConfigDao.
  @Override
  public BatteryConfigDao batteryConfigDao() {
    if (_batteryConfigDao != null) {
      return _batteryConfigDao;
    } else {
      synchronized(this) {
        if(_batteryConfigDao == null) {
          _batteryConfigDao = new BatteryConfigDao_Impl(this);
        }
        return _batteryConfigDao;
      }
    }
  }

  // Same lazy pattern for ConfigurationDao, cached in _configurationDao.
  @Override
  public ConfigurationDao configurationDao() {
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  // Same lazy pattern for DeviceDao, cached in _deviceDao.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same lazy pattern for QuestionDao, cached in _questionDao.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  // Same lazy pattern for AnswerDao, cached in _answerDao.
  @Override
  public AnswerDao answerDao() {
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerDao_Impl(this);
        }
        return _answerDao;
      }
    }
  }

  // Same lazy pattern for Test_Dao; the accessor, field and implementation class all keep the
  // underscore.
  @Override
  public Test_Dao test_Dao() {
    if (_test_Dao != null) {
      return _test_Dao;
    } else {
      synchronized(this) {
        if(_test_Dao == null) {
          _test_Dao = new Test_Dao_Impl(this);
        }
        return _test_Dao;
      }
    }
  }

  // Same lazy pattern for TrialCogDao, cached in _trialCogDao.
  @Override
  public TrialCogDao trialCogDao() {
    if (_trialCogDao != null) {
      return _trialCogDao;
    } else {
      synchronized(this) {
        if(_trialCogDao == null) {
          _trialCogDao = new TrialCogDao_Impl(this);
        }
        return _trialCogDao;
      }
    }
  }

  // Accessor msDao fills the field _mSDao, whose capitalisation differs from the accessor name.
  @Override
  public MSDao msDao() {
    if (_mSDao != null) {
      return _mSDao;
    } else {
      synchronized(this) {
        if(_mSDao == null) {
          _mSDao = new MSDao_Impl(this);
        }
        return _mSDao;
      }
    }
  }

  // Accessor mtsDao fills _mTSDao in the same lazy way.
  @Override
  public MTSDao mtsDao() {
    if (_mTSDao != null) {
      return _mTSDao;
    } else {
      synchronized(this) {
        if(_mTSDao == null) {
          _mTSDao = new MTSDao_Impl(this);
        }
        return _mTSDao;
      }
    }
  }

  // Accessor prtDao fills _pRTDao in the same lazy way.
  @Override
  public PRTDao prtDao() {
    if (_pRTDao != null) {
      return _pRTDao;
    } else {
      synchronized(this) {
        if(_pRTDao == null) {
          _pRTDao = new PRTDao_Impl(this);
        }
        return _pRTDao;
      }
    }
  }

  // Accessor csDao fills _cSDao in the same lazy way.
  @Override
  public CSDao csDao() {
    if (_cSDao != null) {
      return _cSDao;
    } else {
      synchronized(this) {
        if(_cSDao == null) {
          _cSDao = new CSDao_Impl(this);
        }
        return _cSDao;
      }
    }
  }

  // Accessor spDao fills _sPDao in the same lazy way.
  @Override
  public SPDao spDao() {
    if (_sPDao != null) {
      return _sPDao;
    } else {
      synchronized(this) {
        if(_sPDao == null) {
          _sPDao = new SPDao_Impl(this);
        }
        return _sPDao;
      }
    }
  }

  // Accessor timeDao fills _tIMEDao in the same lazy way.
  @Override
  public TIMEDao timeDao() {
    if (_tIMEDao != null) {
      return _tIMEDao;
    } else {
      synchronized(this) {
        if(_tIMEDao == null) {
          _tIMEDao = new TIMEDao_Impl(this);
        }
        return _tIMEDao;
      }
    }
  }

  // Accessor gngDao fills _gNGDao in the same lazy way.
  @Override
  public GNGDao gngDao() {
    if (_gNGDao != null) {
      return _gNGDao;
    } else {
      synchronized(this) {
        if(_gNGDao == null) {
          _gNGDao = new GNGDao_Impl(this);
        }
        return _gNGDao;
      }
    }
  }

  // Accessor orgUserDao fills _organizationUserDao in the same lazy way.
  @Override
  public OrganizationUserDao orgUserDao() {
    if (_organizationUserDao != null) {
      return _organizationUserDao;
    } else {
      synchronized(this) {
        if(_organizationUserDao == null) {
          _organizationUserDao = new OrganizationUserDao_Impl(this);
        }
        return _organizationUserDao;
      }
    }
  }

  // Same lazy pattern for SummaryCogDao, cached in _summaryCogDao.
  @Override
  public SummaryCogDao summaryCogDao() {
    if (_summaryCogDao != null) {
      return _summaryCogDao;
    } else {
      synchronized(this) {
        if(_summaryCogDao == null) {
          _summaryCogDao = new SummaryCogDao_Impl(this);
        }
        return _summaryCogDao;
      }
    }
  }

  // The last three accessors use fields prefixed cached rather than an underscore; their locking
  // and caching follow the same steps as the rest.
  @Override
  public OrganizationTestTypeDao orgTestType() {
    // Fast path returns the cached OrganizationTestTypeDao_Impl without taking the lock.
    if (cachedOrganizationTestTypeDao != null) {
      return cachedOrganizationTestTypeDao;
    } else {
      synchronized(this) {
        if(cachedOrganizationTestTypeDao == null) {
          cachedOrganizationTestTypeDao = new OrganizationTestTypeDao_Impl(this);
        }
        return cachedOrganizationTestTypeDao;
      }
    }
  }

  // Same lazy pattern for OrgBatteryTypeDao, cached in cachedOrgBatteryTypeDao.
  @Override
  public OrgBatteryTypeDao orgBatteryType() {
    if (cachedOrgBatteryTypeDao != null) {
      return cachedOrgBatteryTypeDao;
    } else {
      synchronized(this) {
        if(cachedOrgBatteryTypeDao == null) {
          cachedOrgBatteryTypeDao = new OrgBatteryTypeDao_Impl(this);
        }
        return cachedOrgBatteryTypeDao;
      }
    }
  }

  // Same lazy pattern for RawDao, cached in cachedRawDao; like every other DAO it is built with
  // this database.
  @Override
  public RawDao rawDao() {
    if (cachedRawDao != null) {
      return cachedRawDao;
    } else {
      synchronized(this) {
        if(cachedRawDao == null) {
          cachedRawDao = new RawDao_Impl(this);
        }
        return cachedRawDao;
      }
    }
  }
}
