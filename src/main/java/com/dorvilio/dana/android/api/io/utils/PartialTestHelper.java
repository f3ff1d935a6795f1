/*
 * Persists the state of a running battery in the app's private SharedPreferences (a file named
 * after the package), so an interrupted battery can be resumed and its status history kept.
 * Serializable objects such as the battery result and Config.Test are stored as Base64 strings of
 * Java serialization. The Result.StatusUpdate history is stored as JSON under SAVE_CONFIG and
 * mirrored in the static status list. Each saveState stamps KEY_TIME, and canResumeBattery and
 * isMidProgress check that stamp against TIME_LIMIT together with the in-progress flag. clear
 * resets the static list and every stored key together.
 */
package com.dorvilio.dana.android.api.io.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.Result;
import com.dorvilio.dana.common.api.BatteryResult;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class PartialTestHelper {

    /**
     * Time limit on how long (in milliseconds) a partial battery should be allowed to resume if there was
     * an interruption
     */
    private final static long TIME_LIMIT = 180000;
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_CONFIG = "KEY_CONFIG";
    public static final String KEY_IN_PROGRESS = "progress";

    public static final String KEY_ORG_ID = "key_org_id";
    public static final String KEY_SUBJECT_GUID = "KEY_GUID";
    public static final String KEY_TIME = "time";
    /**
     * Key for the JSON status history, not for the Config.Test, which is stored under KEY_CONFIG.
     */
    public static String SAVE_CONFIG = "config";
    /**
     * In-memory copy of the status history: readState replaces it from storage, write appends to
     * it, and clear assigns a fresh list, so anyone holding the old reference keeps the old
     * entries.
     */
    public static ArrayList<Result.StatusUpdate> status = new ArrayList<>();

    /**
     * Set by readState from KEY_TIME; it is 0 when no state was ever saved.
     */
    public static long lastTime;
    public static boolean enableRetry = false;

    /**
     * Tests whether a saved partial battery belongs to the given subject (or organization, if no
     * subject guid is given) and can still be resumed
     */
    public static boolean canResumeBattery(Context context, String guid, int orgId) {
        boolean sameSubject;
        // Without a guid the match falls back to the organization id that saveOrgAndSubject stored
        // as a decimal string; a missing or empty value counts as no match.
        if (guid == null) {
            String savedOrgId = readString(context, KEY_ORG_ID);
            sameSubject = !TextUtils.isEmpty(savedOrgId) && orgId == Integer.parseInt(savedOrgId);
        } else {
            // A missing stored guid reads as null, so equals returns false.
            sameSubject = guid.equals(readString(context, KEY_SUBJECT_GUID));
        }
        // isMidProgress is called with hardClear false, so an expired state is reported as not
        // resumable but is not wiped here.
        return sameSubject && isWithinTimeLimit(context) && isMidProgress(context, false);
    }

    /**
     * Configures whether DANA will attempt to resume an interrupted battery
     *
     * @return whether a battery will attempt to resume a test if interrupted
     */
    public static boolean resumeOnInterrupt() {
        // Returns true, so the guards in setMidProgress, write and writeSerialized always let
        // their work go ahead.
        return true;
    }

    /**
     * Clear saved battery partial state
     *
     * @param context context from launching activity
     */
    public static synchronized void clear(Context context) {
        status = new ArrayList<>();
        // Passing null removes the status JSON, but saveState also stamps KEY_TIME with the
        // current time; the false in-progress flag written below is what keeps isMidProgress false
        // afterwards.
        saveState(context, null);
        saveString(context, null, KEY_BATTERY);
        saveBoolean(context, false, KEY_IN_PROGRESS);
        saveString(context, null, KEY_CONFIG);
        clearOrgAndSubject(context);
    }

    public static void clearOrgAndSubject(Context context) {
        saveString(context, null, KEY_SUBJECT_GUID);
        saveString(context, null, KEY_ORG_ID);
    }

    /**
     * Gets the stored test config from previous state.
     */
    public static Config.Test getConfig(Context context) {
        String readString = readString(context, KEY_CONFIG);
        // Returns null when nothing is stored or when stringToObject cannot deserialize the
        // string.
        return readString == null ? null : (Config.Test) stringToObject(readString);
    }

    /**
     * Gets the stored subject guid.
     */

    public static String getSubjectGuid(Context context){
        return readString(context, KEY_SUBJECT_GUID);
    }

    /**
     * Tests whether there was an interruption and a partial state can be resumed
     *
     * @param context    context from launching activity
     * @param hardClear an automatic clear will be called if time limit has been exceeded
     * @return whether there was an interruption and there is a partial state saved
     */
    public static boolean isMidProgress(Context context, boolean hardClear) {
        // Expired state is wiped only when the caller passes hardClear; the flag is read
        // afterwards, so after a clear it comes back false.
        if (!isWithinTimeLimit(context) && hardClear) {
            clear(context);
        }
        return readBoolean(context, KEY_IN_PROGRESS, false);
    }

    public static boolean isWithinTimeLimit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, which always falls outside the window.
        long timeSaved = prefs.getLong(KEY_TIME, 0);
        long timeLimit = System.currentTimeMillis() - TIME_LIMIT;
        // Example: state saved at 1,000,000 ms. At 1,150,000 the cutoff is 970,000, so the state
        // is still valid; at 1,200,000 the cutoff is 1,020,000, so it has expired.
        return timeSaved > timeLimit;
    }

    public static String objectToString(Serializable object) {
        ObjectOutputStream objectOutputStream;
        String stringToReturn = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // close flushes the object stream into the byte array, so it must come before
            // toByteArray.
            objectOutputStream.close();
            stringToReturn = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (final IOException e) {
            // On failure the trace is printed and null is returned; callers that save it through
            // saveString then remove the key.
            e.printStackTrace();
        }
        return stringToReturn;
    }

    public static boolean readBoolean(Context context, String key, boolean defaultBool) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultBool);
    }

    public static Serializable readSerialized(Context context, String key) {
        String readString = readString(context, key);
        // Same as getConfig but without the cast; returns null if the key is absent or the stored
        // string fails to deserialize.
        return readString == null ? null : stringToObject(readString);
    }

    public static void readState(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String readString = prefs.getString(SAVE_CONFIG, null);
            // Without stored JSON the in-memory list is left unchanged; otherwise it is replaced
            // by the parsed list, using the same map-key option as write.
            if( readString != null){
                status = new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(readString, new TypeToken<ArrayList<Result.StatusUpdate>>(){}.getType());
            }
            // lastTime is refreshed even when no history is stored.
            lastTime = prefs.getLong(KEY_TIME, 0);
        }catch (JsonSyntaxException e) {
            // Malformed JSON discards all partial state rather than resuming from it.
            clear(context);
        }
    }

    public static String readString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String readString = prefs.getString(key, null);
        return readString;
    }

    public static void saveBoolean(Context context, boolean state, String key) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean(key, state).apply();
    }

    public static void saveConfig(Context context, Config.Test config) {
        // If serialization fails, objectToString returns null and KEY_CONFIG is removed.
        saveString(context, objectToString(config), KEY_CONFIG);
    }

    public static void saveCurrentBatteryState(Context context, BatteryResult batteryResult, Config.Test config) {
        writeSerialized(context, batteryResult, KEY_BATTERY);
        saveConfig(context, config);
        // The flag is raised last, so isMidProgress turns true only after the battery result and
        // the config have been written.
        setMidProgress(context);
    }

    public static void saveOrgAndSubject(Context context, String guid, int subject){
        saveString(context, guid, KEY_SUBJECT_GUID);
        // The int is stored under KEY_ORG_ID as a decimal string, which canResumeBattery parses
        // back.
        saveString(context, String.valueOf(subject), KEY_ORG_ID);
    }

    /**
     * Every call, including clear's null write, records the current time under KEY_TIME, the point
     * from which isWithinTimeLimit measures.
     */
    public static void saveState(Context context, String s) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(SAVE_CONFIG, s)
                .putLong(KEY_TIME, System.currentTimeMillis())
                .apply();
    }

    public static void saveString(Context context, String state, String key) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously; a
        // null value removes the key.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, state).apply();
    }

    public static void setMidProgress(Context context) {
        if (resumeOnInterrupt()) {
            saveBoolean(context, true, KEY_IN_PROGRESS);
        }
    }

    public static Serializable stringToObject(String stringToObject) {
        Serializable object = null;
        byte[] data = Base64.decode(stringToObject, Base64.DEFAULT);
        ObjectInputStream objectInputStream;
        try {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
            object = (Serializable) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // Read or cast failures print the trace and return null, which getConfig and
            // readSerialized pass on to their callers.
            e.printStackTrace();
        }
        return object;
    }

    public static synchronized void write(Context context, TrialTestReport report, Dana dana, boolean complete, boolean interrupt) {
        if (!resumeOnInterrupt()) { return; }
        if (!complete) {
            // remove any unfinished trials
            Iterator<TrialReport> iter = report.getTrialList().iterator();
            while(iter.hasNext()) {
                // A response time of 0 is treated as a trial that was never answered, so for an
                // incomplete run only answered trials are recorded.
                if(iter.next().getResponseTime() == 0) iter.remove();
            }
        }
        int statusType = 0;
        // Status codes: 0 complete, 1 not complete, 2 interrupted. Interrupt takes precedence, so
        // a run that is both complete and interrupted gets 2.
        if (interrupt) { statusType = 2; }
        else if(!complete) { statusType = 1; }
        // Reloading first means the new update is appended to the history saved before a process
        // restart, not to an empty in-memory list.
        readState(context);
        status.add(new Result.StatusUpdate(statusType,"", report.endCalendar, report.totalTime, report.getTrialList(), dana));
        // serializeSpecialFloatingPointValues lets NaN or infinite values in the report be
        // written; by default Gson rejects them.
        String json = new GsonBuilder().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues().create().toJson(status);
        // Saving also restamps KEY_TIME, which restarts the resume window.
        saveState(context, json);
    }

    public static void writeSerialized(Context context, Serializable obj, String key) {
        if (resumeOnInterrupt()) {
            // A null object removes the key instead of storing a serialized null.
            String toSave = obj == null ? null : PartialTestHelper.objectToString(obj);
            saveString(context, toSave, key);
        }
    }
}
