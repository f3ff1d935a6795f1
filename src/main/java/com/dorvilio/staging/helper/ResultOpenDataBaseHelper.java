/*
 * Opens the app's encrypted SQLite database, stored under the name "device", through OrmLite on
 * SQLCipher, and hands out one lazily created DAO per stored entity. Callers get the shared helper
 * from getInstance and then ask it for DAOs. Each getter fills its own cache field on its first
 * call and returns that same object afterwards. On a fresh install onCreate builds the entity
 * tables in one pass, while onUpgrade moves an existing schema forward one version at a time by
 * running bundled SQL scripts. The Context kept by the constructor is read only by onUpgrade, to
 * reach those scripts.
 */
package com.dorvilio.staging.helper;

import android.content.Context;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.models.android.Answer;
import com.dorvilio.dana.android.api.io.models.android.Battery;
import com.dorvilio.dana.android.api.io.models.android.BatteryConfig;
import com.dorvilio.dana.android.api.io.models.android.BatteryType;
import com.dorvilio.dana.android.api.io.models.android.CS;
import com.dorvilio.dana.android.api.io.models.android.Configuration;
import com.dorvilio.dana.android.api.io.models.android.Credential;
import com.dorvilio.dana.android.api.io.models.android.DanaResult;
import com.dorvilio.dana.android.api.io.models.android.Device;
import com.dorvilio.dana.android.api.io.models.android.GNG;
import com.dorvilio.dana.android.api.io.models.android.MS;
import com.dorvilio.dana.android.api.io.models.android.MTS;
import com.dorvilio.dana.android.api.io.models.android.Organization;
import com.dorvilio.dana.android.api.io.models.android.OrganizationSubject;
import com.dorvilio.dana.android.api.io.models.android.PRT;
import com.dorvilio.dana.android.api.io.models.android.Question;
import com.dorvilio.dana.android.api.io.models.android.Role;
import com.dorvilio.dana.android.api.io.models.android.SP;
import com.dorvilio.dana.android.api.io.models.android.Subject;
import com.dorvilio.dana.android.api.io.models.android.SummaryCog;
import com.dorvilio.dana.android.api.io.models.android.TIME;
import com.dorvilio.dana.android.api.io.models.android.TestType;
import com.dorvilio.dana.android.api.io.models.android.Test_;
import com.dorvilio.dana.android.api.io.models.android.TrialCog;
import com.dorvilio.dana.android.api.io.models.android.TrialPsych;
import com.dorvilio.dana.android.api.io.models.android.User;
import com.dorvilio.staging.full.R;
import com.dorvilio.staging.models.OrganizationBatteryType;
import com.dorvilio.staging.models.OrganizationTestType;
import com.dorvilio.staging.models.OrganizationUpdated;
import com.dorvilio.staging.models.OrganizationUser;
import com.dorvilio.staging.utils.SqlScriptFileReaderKt;
import com.j256.ormlite.cipher.android.apptools.OpenHelperManager;
import com.j256.ormlite.cipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * OpenHelperManager builds this class by reflection from its Context constructor, so the class and
 * that constructor must survive code shrinking.
 */
@Keep
public class ResultOpenDataBaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Changing this name makes the app open a different, empty database file, so onCreate runs
     * there instead of onUpgrade on the old file.
     */
    private final static String DATABASE_NAME = "device";
    /**
     * Raising this makes onUpgrade run on existing installs, and each step needs its own script
     * asset; for example, going to 27 requires from_26_to_27.sql.
     */
    private final static int DATABASE_VERSION = 26;

    /**
     * DAO caches, each null until its matching getter first runs; the remaining caches are
     * declared near the end of the class.
     */
    private Dao<DanaResult, Long> resultDao;
    private Dao<Device, Long> deviceDao;
    private Dao<Test_, Long> testDao;
    private Dao<Battery, Long> batteryDao;
    private Dao<BatteryType, String> batteryTypeDao;
    private Dao<TestType, String > testTypeDao;
    private Dao<SummaryCog, Long> summaryDao;
    private Dao<TrialCog, Long> trialCogDao;
    private Dao<Configuration, String> configDao;
    private Dao<User, Integer> userDao;

    private Dao<Credential, Long> credentialDao;

    /**
     * OpenHelperManager creates the helper on first use and counts each getHelper call, so callers
     * should pair every call with OpenHelperManager.releaseHelper to let the connection close.
     */
    public static ResultOpenDataBaseHelper getInstance(Context context) {
        return OpenHelperManager.getHelper(context, ResultOpenDataBaseHelper.class);
    }

    /**
     * Kept so onUpgrade can open the migration script assets.
     */
    private final Context mContext;

    public ResultOpenDataBaseHelper(Context context) {
        // R.raw.ormlite_config supplies precomputed table configurations, so OrmLite need not scan
        // entity annotations at runtime.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        mContext = context;
        // SQLCipher's native libraries must be loaded before the encrypted database is first
        // opened.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Answer, like Question, Role, Subject, BatteryType, TestType and Configuration, is keyed by a
     * String id, so lookups by id take a String rather than a Long.
     */
    public Dao<Answer, String> getAnswerDao() {
        // Lazy cache: the first call fills answerDao, and later calls return the same object;
        // every other getter follows this pattern with its own field.
        if (answerDao == null) {
            answerDao = getDao(Answer.class);
        }
        return answerDao;
    }

    public Dao<BatteryConfig, Long> getBatteryConfigDao() {
        if (batteryConfigDao == null) {
            batteryConfigDao = getDao(BatteryConfig.class);
        }
        return batteryConfigDao;
    }

    public Dao<Battery, Long> getBatteryDao() {
        if (batteryDao == null) {
            batteryDao = getDao(Battery.class);
        }
        return batteryDao;
    }

    public Dao<BatteryType, String> getBatteryTypeDao() {
        if (batteryTypeDao == null) {
            batteryTypeDao = getDao(BatteryType.class);
        }
        return batteryTypeDao;
    }

    public Dao<Configuration, String> getConfigDao() {
        if (configDao == null) {
            configDao  = getDao(Configuration.class);
        }
        return configDao;
    }

    public Dao<Credential, Long> getCredentialDao() {
        if (credentialDao == null) {
            credentialDao = getDao(Credential.class);
        }
        return credentialDao;
    }

    public Dao<CS, Long> getCsDao() {
        if (csDao == null) {
            csDao = getDao(CS.class);
        }
        return csDao;
    }

    public Dao<Device, Long> getDeviceDao() {
        if (deviceDao == null) {
            deviceDao = getDao(Device.class);
        }
        return deviceDao;
    }

    public Dao<GNG, Long> getGngDao() {
        if (gngDao == null) {
            gngDao = getDao(GNG.class);
        }
        return gngDao;
    }

    public Dao<MS, Long> getMsDao() {
        if (msDao == null) {
            msDao = getDao(MS.class);
        }
        return msDao;
    }

    public Dao<MTS, Long> getMtsDao() {
        if (mtsDao == null) {
            mtsDao = getDao(MTS.class);
        }
        return mtsDao;
    }

    public Dao<OrganizationUpdated, Long> getOrgUpdatedDao() {
        if(orgUpdatedDao == null){
            orgUpdatedDao = getDao(OrganizationUpdated.class);
        }
        return orgUpdatedDao;
    }

    public Dao<OrganizationBatteryType, Long> getOrganizationBatteryTypeDao() {
        if(orgBatteryTypeDao == null){
            orgBatteryTypeDao = getDao(OrganizationBatteryType.class);
        }
        return orgBatteryTypeDao;
    }

    public Dao<Organization, Long> getOrganizationDao() {
        if(organizationDao == null){
            organizationDao = getDao(Organization.class);
        }
        return organizationDao;
    }

    public Dao<OrganizationSubject, Long> getOrganizationSubjectDao() {
        if(orgSubjectDao == null){
            orgSubjectDao = getDao(OrganizationSubject.class);
        }
        return orgSubjectDao;
    }

    public Dao<OrganizationTestType, Long> getOrganizationTestTypeDao() {
        if(orgTestTypeDao == null){
            orgTestTypeDao = getDao(OrganizationTestType.class);
        }
        return orgTestTypeDao;
    }

    public Dao<OrganizationUser, Long> getOrganizationUserDao() {
        if(organizationUserDao == null){
            organizationUserDao = getDao(OrganizationUser.class);
        }
        return organizationUserDao;
    }

    /**
     * The OrmLite cipher helper uses the returned string as the key to open the SQLCipher
     * database, so a file written under one key cannot be opened once this returns another.
     */
    @Override
    public String getPassword() {
        return "DATABASE_PASSWORD_PLACEHOLDER";
    }

    public Dao<PRT, Long> getPrtDao() {
        if (prtDao == null) {
            prtDao = getDao(PRT.class);
        }
        return prtDao;
    }

    public Dao<Question, String> getQuestionDao() {
        if (questionDao == null) {
            questionDao = getDao(Question.class);
        }
        return questionDao;
    }

    public Dao<DanaResult, Long> getResultDao() {
        if (resultDao == null) {
            resultDao = getDao(DanaResult.class);
        }
        return resultDao;
    }

    public Dao<Role, String> getRoleDao() {
        if (roleDao == null) {
            roleDao = getDao(Role.class);
        }
        return roleDao;
    }

    public Dao<SP, Long> getSpDao() {
        if (spDao == null) {
            spDao = getDao(SP.class);
        }
        return spDao;
    }

    public Dao<Subject, String> getSubjectDao() {
        if (subjectDao == null) {
            subjectDao = getDao(Subject.class);
        }
        return subjectDao;
    }

    public Dao<SummaryCog, Long> getSummaryDao() {
        if (summaryDao == null) {
            summaryDao = getDao(SummaryCog.class);
        }
        return summaryDao;
    }

    /**
     * The DAO for TIME is cached in tcDao.
     */
    public Dao<TIME, Long> getTCDao() {
        if (tcDao == null) {
            tcDao = getDao(TIME.class);
        }
        return tcDao;
    }

    public Dao<Test_, Long> getTestDao() {
        if (testDao == null) {
            testDao = getDao(Test_.class);
        }
        return testDao;
    }

    public Dao<TestType, String> getTestTypeDao() {
        if (testTypeDao == null) {
            testTypeDao = getDao(TestType.class);
        }
        return testTypeDao;
    }

    public Dao<TrialCog, Long> getTrialCogDao() {
        if (trialCogDao == null) {
            trialCogDao = getDao(TrialCog.class);
        }
        return trialCogDao;
    }

    public Dao<TrialPsych, Long> getTrialPsychDao() {
        if (trialPsychDao == null) {
            trialPsychDao = getDao(TrialPsych.class);
        }
        return trialPsychDao;
    }

    /**
     * User is the only entity here keyed by Integer rather than Long or String.
     */
    public Dao<User, Integer> getUserDao() {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs only when no database file exists yet; an existing file is moved forward by
        // onUpgrade instead, so a new entity needs a createTable line here and also a migration
        // script.
        try {
            // Tables are created one after another; if one call throws, the later ones are not
            // created, the exception is only printed, and onCreate still returns normally.
            TableUtils.createTable(connectionSource, DanaResult.class);
            TableUtils.createTable(connectionSource, Device.class);
            TableUtils.createTable(connectionSource, Battery.class);
            TableUtils.createTable(connectionSource, BatteryType.class);
            TableUtils.createTable(connectionSource, TestType.class);
            TableUtils.createTable(connectionSource, Test_.class);
            TableUtils.createTable(connectionSource, SummaryCog.class);
            TableUtils.createTable(connectionSource, TrialCog.class);
            TableUtils.createTable(connectionSource, Subject.class);
            TableUtils.createTable(connectionSource, Configuration.class);
            TableUtils.createTable(connectionSource, PRT.class);
            TableUtils.createTable(connectionSource, GNG.class);
            TableUtils.createTable(connectionSource, TIME.class);
            TableUtils.createTable(connectionSource, CS.class);
            TableUtils.createTable(connectionSource, MS.class);
            TableUtils.createTable(connectionSource, MTS.class);
            TableUtils.createTable(connectionSource, SP.class);
            TableUtils.createTable(connectionSource, Question.class);
            TableUtils.createTable(connectionSource, Answer.class);
            TableUtils.createTable(connectionSource, TrialPsych.class);
            TableUtils.createTable(connectionSource, BatteryConfig.class);
            TableUtils.createTable(connectionSource, Role.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Organization.class);
            TableUtils.createTable(connectionSource, OrganizationUser.class);
            TableUtils.createTable(connectionSource, OrganizationSubject.class);
            TableUtils.createTable(connectionSource, OrganizationTestType.class);
            TableUtils.createTable(connectionSource, OrganizationBatteryType.class);
            TableUtils.createTable(connectionSource, Credential.class);
            TableUtils.createTable(connectionSource, OrganizationUpdated.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs one bundled migration script per version step
        for (int version_number = oldVersion; version_number < newVersion; version_number++) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the name
            // matches the asset; for example, oldVersion 23 and newVersion 26 run
            // from_23_to_24.sql, from_24_to_25.sql, then from_25_to_26.sql.
            final String fileName = String
                    .format(Locale.ENGLISH, "from_%d_to_%d.sql", version_number, version_number + 1);
            Timber.d("Looking for migration file: %s", fileName);
            // Scripts run against the open database in ascending order, so each one may rely on
            // the schema left by the script before it.
            SqlScriptFileReaderKt.executeSqlAsset(database, mContext, fileName);
        }
    }

    /**
     * Further DAO caches, under the same lazy rule as those at the top: each stays null until its
     * getter first runs.
     */
    private Dao<Answer, String> answerDao;

    private Dao<Subject, String> subjectDao;

    private Dao<BatteryConfig, Long> batteryConfigDao;

    private Dao<CS, Long> csDao;

    private Dao<GNG, Long> gngDao;

    private Dao<MS, Long> msDao;

    private Dao<MTS, Long> mtsDao;

    private Dao<OrganizationUpdated, Long> orgUpdatedDao;

    private Dao<OrganizationBatteryType, Long> orgBatteryTypeDao;

    private Dao<Organization, Long> organizationDao;

    private Dao<OrganizationSubject, Long> orgSubjectDao;

    private Dao<OrganizationTestType, Long> orgTestTypeDao;

    private Dao<OrganizationUser, Long> organizationUserDao;

    private Dao<PRT, Long> prtDao;

    private Dao<Question, String> questionDao;

    private Dao<Role, String> roleDao;

    private Dao<SP, Long> spDao;

    /**
     * Cache for the TIME DAO, filled and returned by getTCDao.
     */
    private Dao<TIME, Long> tcDao;

    private Dao<TrialPsych, Long> trialPsychDao;

    private void dropTables() {
    }
}
