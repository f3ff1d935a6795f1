/*
 * Serves as the Android application class and as a static gate that decides whether a measurement
 * may run. When the class loads, a static block matches the device model against a table of
 * per-device rendering settings and fills the public static flags. Registration stores a context
 * and a client token, then asks the server through ApiNetworking callbacks whether the license is
 * valid. The answers are kept in private SharedPreferences, together with a force-shut-off flag
 * and a monthly reset time. canTakeDana and isOfflineAndPastUsages read that saved state and the
 * offline usage count, so a context must be set before they run. An installed handler records any
 * uncaught exception in Result, starts an error screen and exits the process.
 */
package com.dorvilio.dana.android.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDexApplication;

import com.dorvilio.dana.android.api.io.Result;
import com.dorvilio.dana.android.api.io.models.retrofit.ClientToken;
import com.dorvilio.dana.android.api.io.networking.ApiNetworking;
import com.dorvilio.dana.android.api.io.utils.ReportingUtils;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * The entry point for the DANA measurement functionality.
 * Any application wishing to make measurements will need to register with and obtain a license for the DANA SDK.
 */
@Keep
@SuppressLint("NewApi")
public final class DanaApplication extends MultiDexApplication {
    /**
     * This constant string will be provided as the description when an exception has occurred but the test results will still be useable.
     */
    public static String EXCEPTION_WITH_STABLE_TEST_RESULTS = "An exception occurred, but did not invalidate the test results.";

    /**
     * This constant string will be provided as the description when an exception has occurred and the test results will not be valid.
     */
    public static String EXCEPTION_WHICH_INVALIDATED_TEST_RESULTS = "An exception that occurred which invalidated the test results.";

    /**
     * This constant string will be provided as the description when no exception has occurred.
     */
    public static String NO_EXCEPTION = "No exception occurred.";

    public static final float MIN_SCREEN_WIDTH_INCHES = 2.1f;

    public static final boolean isTablet;
    /**
     * These flags are filled once by the static block below, either from the matching device entry
     * or from fallback values.
     */
    public static int MAX_UPDATE_COUNT;
    public static boolean alwaysRedraw;
    public static boolean bufferValueIsCorrect;
    public static boolean deviceNotRecommended;
    public static int preferredDrawTimeIndex;
    public static boolean versionOK;
    public static boolean versionNewer;
    public static boolean useSmallTextures;
    public static final boolean isNomad;

    static {
        /* Verify the device in use - define buffer entries for various devices */
        DeviceBufferEntry[] BufferValues = {
                new DeviceBufferEntry("tds_nomad", 2, false, true, false, -1, -1),
                new DeviceBufferEntry("Trimble Nomad", 2, false, true, false, -1, -1),
                new DeviceBufferEntry("GT-N7100", 3, 1, true, false, true, 16, 16),
                new DeviceBufferEntry("GT-P7310", 6, 2, false, false, false, 15, 16),
                new DeviceBufferEntry("GT-P3113", 6, 2, false, false, false, 16, 16),
                new DeviceBufferEntry("Nexus 7", 3, 2, false, true, false, 17, 17),
                new DeviceBufferEntry("Xoom", 6, 2, false, false, false, 14, 17),
                new DeviceBufferEntry("GT-I9500", 3, 2, false, true, false, 17, 17),
                new DeviceBufferEntry("SCH-I545", 3, 2, false, true, false, 17, 17),
                new DeviceBufferEntry("SCH-I915", 1, 2, false, false, false, 16, 16),
                new DeviceBufferEntry("GT-P5113", 1, 2, false, false, false, 16, 16),
                new DeviceBufferEntry("SM-T210R", 6, 2, false, false, false, 16, 16),
                
        };
        // This flag is set unconditionally, and no device check feeds it.
        isTablet = true;

        // The loop scans the whole table without breaking, so if two entries shared a model name
        // the later one would win; the match is case-insensitive against Build.MODEL.
        // Seven-argument entries fix drawTimeIndex at 2, while eight-argument entries give it as
        // the third value.
        DeviceBufferEntry entry = null;
        for (int i = 0; i < BufferValues.length; ++i) {
            DeviceBufferEntry e = BufferValues[i];
            if (e.model.equalsIgnoreCase(Build.MODEL)) {
                entry = e;
            }
        }

        if (entry != null) {
            MAX_UPDATE_COUNT = entry.updateCount;
            alwaysRedraw = entry.alwaysRedraw;
            bufferValueIsCorrect = true;
            deviceNotRecommended = entry.deviceNotRecommended;
            preferredDrawTimeIndex = entry.drawTimeIndex;
            // For example, the GT-N7100 entry (minSdk 16, maxSdk 16) on SDK 17 gives versionOK
            // true because 17 >= 16, and versionNewer true because 17 > 16. A bound of -1 means no
            // bound, so the Nomad entries always get versionOK true and versionNewer false.
            versionOK = entry.minSdk == -1 || Build.VERSION.SDK_INT >= entry.minSdk;
            versionNewer = entry.maxSdk != -1 && Build.VERSION.SDK_INT > entry.maxSdk;
            useSmallTextures = entry.useSmallTextures;
        } else {
            // An unlisted model falls back to the most cautious settings: a single update, a
            // redraw every frame, small textures, and flags marking it as not recommended and as
            // newer than any listed version.
            MAX_UPDATE_COUNT = 1;
            alwaysRedraw = true;
            bufferValueIsCorrect = false;
            deviceNotRecommended = true;
            preferredDrawTimeIndex = 2;
            versionOK = true;
            versionNewer = true;
            useSmallTextures = true;
        }


        // This is detected from the manufacturer or product name, independent of whether the table
        // matched; the table recognizes the Nomad only by model name.
        isNomad = Build.MANUFACTURER.equalsIgnoreCase("tds") || Build.PRODUCT.equalsIgnoreCase("tds_nomad");
    }

    /**
     * This changes only in the license callbacks: it becomes true on a valid answer and false on
     * an invalid one, and an unreachable server leaves it as it was.
     */
    public static Boolean hasValidLicense = false;
    public static Boolean showDefaultErrors = true;
    /**
     * This context is used for every preferences read and write. It is set by onCreate or by
     * registerApplication, and canTakeDana throws while it is null.
     */
    public static Context instance;
    public final ExceptionHandler exceptionHandlerInstance = new ExceptionHandler();

    /**
     * This is the token currently in use; registration, the token callback and
     * isOfflineAndPastUsages may each replace it.
     */
    public static ClientToken clientToken;
    /**
     * This is 20 minutes in milliseconds: 20 * 60 * 1000 = 1,200,000.
     */
    private static long licenseRecheckRate = 20 * 60 * 1000;


    /**
     * This must be called to register your application with the DANA SDK.
     *
     * @param applicationContext The context registering the SDK.
     * @param clientToken        The client token to register with.
     */
    public static void registerApplication(final Context applicationContext, final ClientToken clientToken) {
        // instance must be set first, because saveClientToken and the license check both read it.
        instance = applicationContext;
        DanaApplication.clientToken = clientToken;
        // Persisting the token before the check means it survives even when there is no network
        // and the check returns early.
        saveClientToken(clientToken);
        checkForValidSdkLicense(clientToken);
    }

    /**
     * This must be called to register your application with the DANA SDK.
     *
     * @param applicationContext The context registering the SDK.
     * @param inviteCode         The code used to obtain a client token from the server when none is saved.
     */
    public static void registerApplication(final Context applicationContext, final String inviteCode) {
        instance = applicationContext;
        // A saved token exists only when its id was stored, and the invite code is used only when
        // none is found.
        clientToken = getSavedClientToken(applicationContext);
        if (clientToken == null) {
            // This requests a new token; the license check then runs from the token callback, not
            // here.
            getClientToken(inviteCode);
        } else {
            checkForValidSdkLicense(clientToken);
        }
    }

    /* default */
    static void revalidateLicense(ClientToken token) {
        // This package-private entry to the private license check is used from the token callback.
        checkForValidSdkLicense(token);
    }

    /* default */
    static SharedPreferences getPreferences(Context context) {
        return getSharedPrefs(context);
    }

    /* default */
    static void persistClientToken(ClientToken token) {
        saveClientToken(token);
    }

    /**
     * Returns whether a DANA measurement may be taken: the license must not be shut off,
     * and either the saved license is valid or the offline usages are not used up.
     *
     * @return true if it is okay to take a DANA measurement, false otherwise
     */
    public static boolean canTakeDana() {
        // Neither onCreate nor a registerApplication call has set the context yet.
        if (instance == null) {
            throw new NullPointerException("You have not registered your DANA SDK license. Please call DanaApplication.registerApplication. See documentation for more details.");
        }

        // This runs first, so a new month clears the offline usages and the saved license status
        // before they are read below.
        resetOfflineUsagesIfNeeded();

        // The shut-off flag is set when the license server is unreachable and cleared only by a
        // later valid check, so it overrides everything else.
        final boolean isForceShutOff = isForceShutOff(instance);
        if (isForceShutOff) {
            return false;
        }

        //check if saved token is valid
        if (clientToken != null) {
            // For a token whose saved status is invalid, only the offline usage limit decides.
            if (!hasValidSavedLicense(instance, clientToken.getId())) {
                return !ReportingUtils.INSTANCE.hasTooManyOfflineUsages(instance);
            }
        }

        // At this point either there is no token or its saved license is valid. With no token, the
        // result is true while usages are within the limit; with a token valid this month, the
        // result is true regardless of usages.
        return (clientToken != null && hasValidSavedLicense(instance, clientToken.getId()))
                || !ReportingUtils.INSTANCE.hasTooManyOfflineUsages(instance);
    }

    private static void checkForValidSdkLicense(final ClientToken token) {
        // Without a network nothing is checked or recorded, so the saved status and
        // hasValidLicense keep their previous values.
        if (!ApiNetworking.INSTANCE.isNetworkAvailable(instance)) {
            return;
        }

        ApiNetworking.INSTANCE.checkValidLicense(token, new ValidLicenseListener() {
            @Override
            public void onLicenseValid() {
                hasValidLicense = true;
                recordLicenseStatus(token.getId(), true, instance);
                // This stores the time of the last successful check under the key
                // lastLicenseCheck.
                getPreferences(instance).edit().putLong("lastLicenseCheck", new Date().getTime()).apply();
                // A valid answer is the only path that clears the shut-off flag.
                applyForceShutOff(instance, false);
            }

            @Override
            public void onLicenseInvalid(final String cause) {
                Timber.i(cause);
                hasValidLicense = false;
                // An invalid answer leaves the shut-off flag alone, so canTakeDana can still allow
                // measurements within the offline usage limit.
                recordLicenseStatus(token.getId(), false, instance);
            }

            @Override
            public void onLicenseUnreachable() {
                recordLicenseStatus(token.getId(), false, instance);
                // This leaves hasValidLicense unchanged but sets the flag that makes canTakeDana
                // return false until a later check reports the license valid.
                applyForceShutOff(instance, true);
            }
        });
    }

    /* default */
    static void recordLicenseStatus(String id, boolean isValid, Context context) {
        saveLicenseStatus(id, isValid, context);
    }

    /* default */
    static void applyForceShutOff(Context context, boolean shutOff) {
        setForceShutOff(context, shutOff);
    }

    private static void getClientToken(String inviteCode) {
        // With no network the token stays null and no license check runs, so a later registration
        // has to try again.
        if (!ApiNetworking.INSTANCE.isNetworkAvailable(instance)) {
            return;
        }

        ApiNetworking.INSTANCE.getClientToken(inviteCode, new ClientTokenListener() {
            @Override
            public void onTokenReceived(ClientToken token) {
                // The token is saved before the license check, so the next registration finds it
                // in preferences and skips the invite code.
                persistClientToken(token);
                clientToken = token;
                revalidateLicense(token);
            }

            @Override
            public void onTokenError(String errorMessage) {
                Timber.i("Error obtaining client token from the server: " + errorMessage);
            }
        });
    }

    private static ClientToken getSavedClientToken(Context context) {
        // Only the id decides whether a token exists; the secret may come back null and is passed
        // through as is.
        String token = getSharedPrefs(context).getString("clientToken", null);
        String tokenId = getSharedPrefs(context).getString("clientTokenId", null);

        if (tokenId == null) {
            return null;
        }
        return new ClientToken(tokenId, token);
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        // One preferences file named after the package holds every key used here: the token, its
        // id, the per-id license status, forceShutOff, lastReset and lastLicenseCheck.
        return context.getSharedPreferences(
                context.getPackageName(),
                Context.MODE_PRIVATE
        );
    }

    public static boolean hasValidSavedLicense(Context context, String id) {
        // The license status is stored under the token id itself as the key, and reads as false
        // when it was never recorded.
        boolean isValid = getSharedPrefs(context).getBoolean(id, false);
        // A missing lastReset defaults to the current time, so it counts as the same month.
        long lastResetMillis = getSharedPrefs(instance).getLong("lastReset", Calendar.getInstance().getTimeInMillis());
        Calendar lastResetCalendar = Calendar.getInstance();
        lastResetCalendar.setTimeInMillis(lastResetMillis);
        // Only the MONTH field is compared, not the year, so a status saved in one March still
        // counts in a later March.
        boolean isSameMonth = lastResetCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        return isValid && isSameMonth;
    }

    private static boolean isForceShutOff(Context context) {
        return getSharedPrefs(context).getBoolean("forceShutOff", false);
    }

    /**
     * Returns true when the device is offline and the offline usages are used up
     * without a valid saved license. When there is network, this returns false.
     *
     * @param context The device's current [Context].
     */
    public static boolean isOfflineAndPastUsages(Context context) {
        // This returns false whenever a network is available, whatever the saved usage count.
        if (!ApiNetworking.INSTANCE.isNetworkAvailable(context)) {
            resetOfflineUsagesIfNeeded();

            // This reloads the token from preferences and overwrites the static clientToken, even
            // when the result is null.
            clientToken = getSavedClientToken(context);
            if (clientToken != null) {
                // With a token, past usages block a measurement only when the saved license is not
                // valid this month.
                return !hasValidSavedLicense(context, clientToken.getId())
                        && ReportingUtils.INSTANCE.hasTooManyOfflineUsages(instance);
            } else {
                return ReportingUtils.INSTANCE.hasTooManyOfflineUsages(context);
            }
        }

        return false;
    }

    public static void resetOfflineUsagesIfNeeded() {
        // A value of 0 marks that no reset time has been stored yet.
        long lastResetMillis = getSharedPrefs(instance).getLong("lastReset", 0);
        if (lastResetMillis == 0) {
            // The current time is stored for later calls, but the local value stays 0 for the
            // comparison below.
            getSharedPrefs(instance).edit().putLong("lastReset", Calendar.getInstance().getTimeInMillis()).apply();
        }
        Calendar lastResetCalendar = Calendar.getInstance();
        // On that first call the comparison therefore uses the epoch instant. Unless the current
        // month equals that instant's month in the local time zone, the reset below also runs at
        // once.
        lastResetCalendar.setTimeInMillis(lastResetMillis);

        Calendar now = Calendar.getInstance();
        // As in hasValidSavedLicense, only the month field is compared, so any change of month
        // triggers the reset.
        boolean isSameMonth = lastResetCalendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        if (!isSameMonth) {
            ReportingUtils.INSTANCE.resetOfflineUsages(instance);
            if (clientToken != null) {
                // Clearing the saved status means that, in the new month, canTakeDana relies on
                // the offline usage limit until a fresh check succeeds.
                saveLicenseStatus(clientToken.getId(), false, instance);
            }

            getSharedPrefs(instance).edit().putLong("lastReset", now.getTimeInMillis()).apply();
        }
    }

    private static void saveClientToken(ClientToken token) {
        // The secret and the id are written in two separate edits under the keys that
        // getSavedClientToken reads, and instance must be non-null here.
        getSharedPrefs(instance).edit().putString("clientToken", token.getSecret()).apply();
        getSharedPrefs(instance).edit().putString("clientTokenId", token.getId()).apply();
    }

    private static void saveLicenseStatus(String id, boolean isValid, Context context) {
        getSharedPrefs(context).edit().putBoolean(id, isValid).apply();
    }

    public static void setBaseUrl(String baseUrl) {
        ApiNetworking.INSTANCE.setBaseUrlOverride(baseUrl);
    }

    private static void setForceShutOff(Context context, boolean shutOff) {
        getSharedPrefs(context).edit().putBoolean("forceShutOff", shutOff).apply();
    }


    @Override
    public void onCreate() {
        // instance is set before the handler is installed and before super.onCreate, so the
        // handler and any preference access have a context even if registerApplication is never
        // called.
        instance = this;
        // Start up the exception handler
        Thread.setDefaultUncaughtExceptionHandler(this.exceptionHandlerInstance);
        super.onCreate();
    }

    /**
     * Handler for uncaught exceptions: records the failure in the result and exits the process.
     */
    public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * This is reported as the exception message for any crash, and stays NO_EXCEPTION unless
         * setExceptionMessage was called.
         */
        private String exceptionMessage = NO_EXCEPTION;

        private static void showErrorDialog(final Throwable thrown, final Object monitor) {
            try {
                // This runs on a fresh thread, which needs its own Looper to start the activity
                // and keep handling messages.
                Looper.prepare();

                Intent errorIntent = new Intent(instance, ErrorDialog.class);

                //add this since we are outside of an activity context
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Timber.d("Starting Error Activity.");
                Timber.d(Log.getStackTraceString(thrown));

                // Throwable is Serializable, so the whole exception travels in the intent extras
                // to ErrorDialog.
                errorIntent.putExtra("THROWABLE", thrown);
                instance.startActivity(errorIntent);

                synchronized (monitor) {
                    // The crashing thread is woken only after startActivity returns, so the
                    // process does not exit before the activity request is made.
                    monitor.notifyAll();
                }

                // This blocks the thread while it processes messages, and returns only if the
                // Looper is quit.
                Looper.loop();
            } catch (Exception e) {
                Timber.d(e, "Exception starting error activity");
                // The monitor is notified on failure too; otherwise the crashing thread would wait
                // forever and never exit.
                synchronized (monitor) {
                    monitor.notifyAll();
                }
            }
        }

        /**
         * This function enables setting a unique, custom Exception String that can be read back to identify specific errors that may have occurred.
         *
         * @param exceptionString The new exception value to be provided back to the user upon an exception.
         */
        public void setExceptionMessage(String exceptionString) {
            exceptionMessage = exceptionString;
        }

        @Override
        public void uncaughtException(Thread thread, final Throwable thrown) {
            Timber.d(thrown, "Exception handler in DANA Called");

            // The result is marked failed with status code 1 first, so the failure is recorded
            // even if showing the dialog fails.
            Result.setSuccess(false);
            Result.setStatusCode(1);
            Result.setExceptionMessage(exceptionMessage);
            Result.setExceptionStackTrace(Log.getStackTraceString(thrown));


            final Object monitor = new Object();
            // The lock is held while the error thread starts, so its notifyAll cannot run until
            // the wait below releases the lock; a notify can therefore never come before the wait
            // begins.
            synchronized (monitor) {
                Thread errorThread = new Thread(() -> showErrorDialog(thrown, monitor));

                errorThread.start();
                try {
                    monitor.wait();
                } catch (InterruptedException e) {
                    Timber.d(e, "Interrupted waiting for error activity to start.");
                }

                // Terminate the process
                Timber.i("Exiting.");
                // This is reached after the error thread signals or the wait is interrupted, and
                // exit code 2 ends the process.
                System.exit(2);
            }
        }
    }

    /**
     * Each instance is one row of the per-device table, and a minSdk or maxSdk of -1 means no
     * bound.
     */
    private static class DeviceBufferEntry {
        public final String model;
        public final int updateCount;
        public final boolean alwaysRedraw;
        public final boolean deviceNotRecommended;
        public final int drawTimeIndex;
        public final int minSdk;
        public final int maxSdk;
        public final boolean useSmallTextures;

        /**
         * The argument order differs from the field order: useSmallTextures comes before
         * deviceNotRecommended, and drawTimeIndex is fixed at 2.
         */
        public DeviceBufferEntry(String model, int updateCount, boolean alwaysRedraw, boolean useSmallTextures, boolean deviceNotRecommended, int minSdk, int maxSdk) {
            this.model = model;
            this.updateCount = updateCount;
            this.alwaysRedraw = alwaysRedraw;
            this.deviceNotRecommended = deviceNotRecommended;
            this.drawTimeIndex = 2;
            this.minSdk = minSdk;
            this.maxSdk = maxSdk;
            this.useSmallTextures = useSmallTextures;
        }

        /**
         * This matches the constructor above, except that drawTimeIndex is given as the third
         * argument.
         */
        public DeviceBufferEntry(String model, int updateCount, int drawTimeIndex, boolean alwaysRedraw, boolean useSmallTextures, boolean deviceNotRecommended, int minSdk, int maxSdk) {
            this.model = model;
            this.updateCount = updateCount;
            this.alwaysRedraw = alwaysRedraw;
            this.deviceNotRecommended = deviceNotRecommended;
            this.drawTimeIndex = drawTimeIndex;
            this.minSdk = minSdk;
            this.maxSdk = maxSdk;
            this.useSmallTextures = useSmallTextures;
        }
    }

    /**
     * These callbacks deliver the result of the invite-code token request made by getClientToken.
     */
    public interface ClientTokenListener {
        void onTokenReceived(ClientToken token);

        void onTokenError(String message);
    }

    /**
     * Callbacks for the result of the license check.
     */
    public interface ValidLicenseListener {
        void onLicenseValid();

        void onLicenseInvalid(String message);

        /**
         * DanaApplication treats this case as a shut-off and records the license as invalid.
         */
        void onLicenseUnreachable();
    }
}
