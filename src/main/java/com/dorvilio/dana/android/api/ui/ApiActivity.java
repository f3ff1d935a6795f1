/*
 * Entry activity for a DANA battery. Callers build its intent with createCallingIntent, passing
 * either Dana.Parameters or a Config.Test with a Ui. onCreate checks offline and license state,
 * works out the config from the extras with fallbacks, and starts AltRunBatteryActivity for a
 * result. onActivityResult turns the returned BatteryResult into a Result, attaches the
 * PartialTestHelper status history, clears the partial state, broadcasts the result, records usage
 * and finishes. The static config, params and result are shared with ApiUi, which reads them while
 * the battery runs.
 */
package com.dorvilio.dana.android.api.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.dorvilio.dana.android.api.DANAActivity;
import com.dorvilio.dana.android.api.DanaApplication;
import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.ConfigExtensionsKt;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.Result;
import com.dorvilio.dana.android.api.io.convert.ConvertHtml;
import com.dorvilio.dana.android.api.io.convert.ConvertJsonKt;
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper;
import com.dorvilio.dana.android.api.io.utils.ReportingUtils;
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.common.api.BatteryResult;
import com.dorvilio.dana.common.api.config.BatteryConfig;
import com.dorvilio.dana.common.api.config.test.CodeSubConfig;

import java.io.Serializable;

import timber.log.Timber;

@Keep
public class ApiActivity extends DANAActivity {

    /**
     * Request code that onActivityResult checks before building a Result.
     */
    protected static final int ACTIVITY_RUN_BATTERY = 0;
    public static final String KEY_BATTERY = "ResultBattery";
    protected static final String KEY_PARAMETERS = "param";
    public static final String KEY_RESULT = "ResultUuid";
    protected static final String KEY_TEST = "test";
    protected static final String KEY_UI = "hostUi";
    /**
     * When true, a successful battery returns RESULT_OK with no extras, and no Result is built or
     * broadcast.
     */
    public static boolean useReceiverForResult = false;

    /**
     * Static so ApiUi can read the running configuration and parameters; onCreate assigns both
     * before the battery starts.
     */
    protected static Config.Test config;
    protected static Dana.Parameters params;
    /**
     * Set by onActivityResult to the Result of the last successful battery.
     */
    protected static Result result;

    /**
     * Shortcut for the overload with nest set to false.
     */
    public static String convertJson(Result result, Context context, boolean minimize) { return convertJson(result, false, context, minimize); }

    public static Intent createCallingIntent(Context context, Dana.Parameters parameters) {
        String language = parameters.getPreferredLanguage();
        // The language is switched on the passed context before the intent is built.
        if(language != null) UtilsKt.changeLanguage(context, language);

        Intent intent = new Intent(context, ApiActivity.class);
        intent.putExtra(KEY_PARAMETERS, parameters);
        return intent;
    }

    public static String convertJson(Result result, boolean nest, Context context, boolean minimize) { return ConvertJsonKt.toString(result, nest, context, minimize); }

    public static Intent createCallingIntent(Context context, Config.Test test, Ui ui) {
        return createCallingIntent(context, test, ui, false);
    }

    public static Intent createCallingIntent(Context context, Config.Test test, Ui ui, boolean clearBeforeStart) {
        // clear previously saved partial state
        if (clearBeforeStart) {
            clearTestCache(context);
        }
        // The language comes from the parameters of the given test.
        String language = test.getParameters().getPreferredLanguage();
        if(language != null) UtilsKt.changeLanguage(context, language);

        Intent i = new Intent(context, ApiActivity.class);
        i.putExtra(KEY_TEST, test);
        i.putExtra(KEY_UI, ui);
        return i;
    }

    /**
     * Clears partial state saved if a test was interrupted.
     *
     * @param context Context from activity calling the test
     */
    public static void clearTestCache(Context context) {
        PartialTestHelper.clear(context);
        // Also resets lastPauseTime to 0, together with the stored partial state.
        lastPauseTime = 0;
    }

    public static String convertHtml(Result result, Context context) { return ConvertHtml.toString(result, context); }

    /**
     * Parameters of the USER test instance, not the static params set in onCreate.
     */
    public static Dana.Parameters getParameters() { return Config.getTestInstance(Dana.USER).getParameters(); }

    /**
     * Blocking dialog: bypassLogout is set before it shows, and because it cannot be cancelled its
     * button is the only way out, returning RESULT_CANCELED to the caller.
     */
    private void showNoLicenseDialog() {
        bypassLogout = true;
        new AlertDialog.Builder(this)
            .setPositiveButton(R.string.B2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            })
            .setTitle(R.string.s2)
            .setMessage(R.string.r2)
            .setCancelable(false)
            .create().show();
    }

    /**
     * Same non-cancelable pattern as showNoLicenseDialog, shown when
     * DanaApplication.isOfflineAndPastUsages is true.
     */
    private void showOfflineMessage() {
        bypassLogout = true;
        new AlertDialog.Builder(this)
            .setPositiveButton(R.string.B2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            })
            .setTitle(R.string.J)
            .setMessage(R.string.A2)
            .setCancelable(false)
            .create().show();
    }

    @Override
    protected void onActivityResult(final int request, final int result, Intent data) {
        // The result parameter is the result code and hides the static field, which is why the
        // Result object is reached as ApiActivity.result.
        Timber.d("onActivityResult: request:" + request + ",  resultCode: " + result + ", result: " + ApiActivity.result);

        super.onActivityResult(request, result, data);
        // RESULT_OK from the battery builds a result; RESULT_OK for any other request becomes
        // RESULT_CANCELED; RESULT_CANCELED finishes at once; any other code returns without
        // finishing.
        switch (result) {
            case Activity.RESULT_OK: {
                if (request == ACTIVITY_RUN_BATTERY) {
                    if (!useReceiverForResult) {
                        Intent intent = new Intent();
                        Timber.d("ACTIVITY_RUN_BATTERY");
                        if (data != null) {
                            if (data.hasExtra(KEY_RESULT)) {
                                Timber.d("uuid=%s", data.getSerializableExtra(KEY_RESULT));
                            }
                            if (data.hasExtra(KEY_BATTERY)) {
                                BatteryResult batteryResult = (BatteryResult) data.getSerializableExtra(KEY_BATTERY);
                                ApiActivity.result = new Result(this, batteryResult, config, false);
                                // The status list is captured before clear, which assigns a new
                                // empty list to PartialTestHelper.status; the Result keeps the
                                // list holding this run's updates.
                                ApiActivity.result.status = PartialTestHelper.status;
                                PartialTestHelper.clear(this);
                                android.content.res.Resources resources = UtilsKt.asContext(this).getResources();
                                ApiActivity.result.digest(resources);
                                intent.putExtra(KEY_RESULT, (Serializable) ApiActivity.result);
                                // The same Result reaches the caller through setResult and
                                // ScreeningCompleteReceiver listeners through a broadcast.
                                ScreeningCompleteReceiver.sendBroadcast(new Intent().putExtra(KEY_RESULT, (Serializable) ApiActivity.result), this);

                                ReportingUtils reportingUtils = ReportingUtils.INSTANCE;
                                // Usage is recorded from the config's guid strings and the
                                // result's end time and device id.
                                reportingUtils.addNewUsage(ConfigExtensionsKt.getGuidStrings(config), ApiActivity.result.timeEnd, ApiActivity.result.deviceId, this);
                            }
                        }
                        // If data lacks KEY_BATTERY, the caller still receives RESULT_OK, but with
                        // an empty intent.
                        setResult(RESULT_OK, intent);
                    }
                    else {
                        Timber.d("RESULT_OK: %s", RESULT_OK);
                        setResult(RESULT_OK);
                    }
                } else {
                    Timber.d("RESULT_CANCELED: %s", RESULT_CANCELED);
                    setResult(RESULT_CANCELED);
                }
                break;
            }
            case Activity.RESULT_CANCELED: {
                Timber.d("onActivityResult: RESULT_CANCELED finishing");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            default: {
                return;
            }
        }
        Timber.d("onActivityResult: finish called");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset before super.onCreate runs.
        homeWasPressed = false;
        super.onCreate(savedInstanceState);

        // The offline check runs before the license check; if either fails, no battery is started.
        if (DanaApplication.isOfflineAndPastUsages(this)) {
            showOfflineMessage();
        } else if (!DanaApplication.canTakeDana()) {
            Timber.i("You do not have a valid SDK license, DANA cannot be used. Contact DANA support");
            // With showDefaultErrors off, a missing license cancels silently without a dialog.
            if (DanaApplication.showDefaultErrors)
                showNoLicenseDialog();
            else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            setTheme(R.style.a);
            // The createCallingIntent overloads put either KEY_PARAMETERS or KEY_TEST with KEY_UI,
            // so some of these extractions may yield null.
            params = TestActivity.extractSerializable(Dana.Parameters.class, getIntent(), KEY_PARAMETERS);
            config = TestActivity.extractSerializable(Config.Test.class, getIntent(), KEY_TEST);
            Ui ui = TestActivity.extractSerializable(Ui.class, getIntent(), KEY_UI);
            // Without a Ui extra, DefaultUi is used; it handles no events.
            if (ui == null) ui = new DefaultUi();

            if (params == null || config == null) {
                // When started with a test, the parameters are taken from that test's config.
                if (params == null && config != null) params = config.getParameters();
            }
            if (homeWasPressed) {
                Timber.d("turning off home-was-pressed");
                homeWasPressed = false;
            }

            // An existing config wins; otherwise a "timeChecker" extra selects the TIME instance,
            // and failing that a custom battery of PELION, SRT, PRT and GNG is built from params.
            if (config == null && params != null && params.getExtra("timeChecker") != null) {
                Timber.d("time checker");
                config = Config.getTestInstance(Dana.TIME);
            } else {
                if (config == null){
                    Timber.d("pelion");
                    config = Config.getCustomBattery("DANA", "1.0", params, new Dana[]{Dana.PELION, Dana.SRT, Dana.PRT, Dana.GNG});
                }
            }

            // fall back to the default battery if none could be built
            if(config == null) {
                config = Config.getCustomBattery("DANA (Pelion)", "1.0", params, new Dana[]{Dana.PELION, Dana.SRT, Dana.PRT, Dana.GNG});
            }
            CodeSubConfig.reset();

            BatteryConfig batteryConfig = config.getBatteryConfig(params);
            android.content.res.Resources resources = UtilsKt.asContext(this).getResources();
            // The battery config is taken before config.digest is called with the localized
            // resources.
            config.digest(resources);

            // The battery's outcome comes back through onActivityResult under
            // ACTIVITY_RUN_BATTERY.
            startActivityForResult(AltRunBatteryActivity.createIntent(this, batteryConfig, ui, config), ACTIVITY_RUN_BATTERY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Use this call to start a DANA test with a default configuration
     *
     * @param danaEnum a {@link Dana} to pick a predefined flow; any other Object is ignored
     */
    public void startDana(Object danaEnum) {
        if (danaEnum instanceof Dana) {
            config = Config.getTestInstance((Dana) danaEnum);
            // Unlike onCreate, this passes no Ui and uses the static params from the last
            // onCreate.
            startActivityForResult(AltRunBatteryActivity.createIntent(this,
                    config.getBatteryConfig(params), config), ACTIVITY_RUN_BATTERY);
        }
    }
}
