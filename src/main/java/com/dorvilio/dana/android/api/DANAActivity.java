/*
 * Base activity that uses static fields shared by all its subclasses to track whether the app has
 * left the foreground, and finishes activities when it has. onPause, and a later loss of window
 * focus, go through DANAActivityHelper.handleOnPause, which reads the top running task and either
 * marks homeWasPressed or decrements activitiesInTask. startActivity, startActivityForResult and
 * onNewCreate set activityIsHandingOff so the pause and resume of that transition leave the count
 * unchanged. onResume cancels and finishes the activity when homeWasPressed is set or the last
 * pause lasted at least LOGOUT_TIME_THRESHOLD milliseconds; otherwise it counts the activity and
 * clears the hand-off flag.
 */
package com.dorvilio.dana.android.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvilio.dana.android.api.io.utils.ApiModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class DANAActivity extends AppCompatActivity {
    /**
     * Set during a start or hand-off between these activities and cleared at the end of each
     * onResume, so only that one transition goes uncounted.
     */
    protected static boolean activityIsHandingOff;
    /**
     * Number of these activities currently resumed; handleOnPause treats a drop to zero as the app
     * leaving the foreground.
     */
    protected static int activitiesInTask;
    /**
     * Once true, later onCreate and onResume calls finish their activity; this class never sets it
     * back to false.
     */
    protected static boolean homeWasPressed;
    /**
     * Milliseconds; a pause of 500 or more, such as 800, leads to onHomePressed at the next
     * resume.
     */
    private static final long LOGOUT_TIME_THRESHOLD = 500L;
    /**
     * Wall-clock time of the last onPause, kept across recreation through the instance state
     * bundle; 0 means no pause has been recorded yet.
     */
    protected static long lastPauseTime;
    /**
     * Lets exactly one onResume skip every check, because that resume sets the flag back to false.
     */
    protected static boolean bypassLogout = false;
    /**
     * Diagnostic text of the form otherPackage != ownPackage, recorded when another package's
     * activity is on top.
     */
    protected static String lostFocus = "";

    /**
     * One helper shared by every instance; its private constructor allows only the outer class to
     * create it.
     */
    protected static final DANAActivityHelper danaActivityHelper = new DANAActivityHelper();
    /**
     * Stays true while an options menu is open even if the window lost focus, and is passed to
     * handleOnPause as fromHome.
     */
    protected boolean windowHasFocus = true;
    protected boolean menuOpened = false;
    /**
     * Set in onPause only when the window still had focus, so onWindowFocusChanged can run
     * handleOnPause once more when focus leaves later.
     */
    protected boolean windowIsPaused = false;

    public static class DANAActivityHelper {

        private DANAActivityHelper() {
        }

        /**
         * Asks ActivityManager for up to 30 running tasks and looks at the top activity of the
         * first one. Another package on top sets homeWasPressed. If the top class is a different
         * activity, it returns without touching the count. Otherwise a finishing activity, or
         * fromHome true, marks a hand-off so the count is not decremented.
         */
        public void handleOnPause(Activity activity, boolean fromHome) {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(30);
            for (ActivityManager.RunningTaskInfo task : taskInfo) {
                Timber.d("Running: " + task.topActivity.getPackageName() + " (" + task.topActivity.getShortClassName() + ")");
            }

            Timber.d("handleOnPause: %s", activity.getClass().getSimpleName());
            if (!taskInfo.isEmpty()) {
                ComponentName topActivity = taskInfo.get(0).topActivity;
                if (!topActivity.getPackageName().equals(activity.getPackageName())) {
                    Timber.d("Lost focus, Home was pressed.");
                    DANAActivity.homeWasPressed = true;
                    DANAActivity.lostFocus = topActivity.getPackageName() + " != " + activity.getPackageName();
                    Timber.d("lostFocus %s", DANAActivity.lostFocus);
                } else {
                    Timber.d("handleOnPause topActivity: %s", topActivity.getPackageName());
                }
            } else {
                // With no task information, the count and flags stay as they were.
                Timber.i("NOTHING IS RUNNING?");
                return;
            }
            // Reached only when the list is not empty. substring(1) drops the leading '.' of the
            // short class name to match getLocalClassName.
            String topCompName = taskInfo.get(0).topActivity.getShortClassName().substring(1);
            // Example: the top short name .MainActivity becomes MainActivity; if the paused
            // activity is LoginActivity, another activity is already on top and this pause is not
            // counted.
            if (!topCompName.equals(activity.getLocalClassName())) {
                Timber.d(activity.getLocalClassName() + " handleOnPause ignored (already entered " + topCompName);
                return;
            }
            if (activity.isFinishing() || fromHome) {
                Timber.d("isFinishing (" + activity.isFinishing() + ") entered with activityIsHandingOff=" + activityIsHandingOff);
                DANAActivity.activityIsHandingOff = true;
            }

            if (!DANAActivity.activityIsHandingOff) {
                DANAActivity.activitiesInTask--;
            } else {
                Timber.d("activityIsHandingOff on pause");
            }
            Timber.d(activity.getLocalClassName() + " on pause: " + DANAActivity.activitiesInTask + ((!DANAActivity.activityIsHandingOff) ? "" : "(-0)"));
            // Example: with one activity resumed and no hand-off, the count falls from 1 to 0 here
            // and the app is marked as left.
            if (DANAActivity.activitiesInTask == 0) {
                DANAActivity.homeWasPressed = true;
                Timber.i("%s LOST FOCUS", activity.getLocalClassName());
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Counts a new activity and marks a hand-off so its first onResume does not count it a second
     * time.
     */
    protected void onNewCreate() {
        DANAActivity.activitiesInTask++;
        DANAActivity.activityIsHandingOff = true;
    }

    /**
     * Calls the framework onCreate directly, without the theme, restore and homeWasPressed steps
     * of this class's onCreate.
     */
    protected void onCreateFinish(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the window and views are
        // built.
        if (DanaApplication.isNomad) {
            setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the pause time so a recreated activity still measures the whole pause.
            DANAActivity.lastPauseTime = savedInstanceState.getLong("lastPauseTime");
        }
        // After the app has been marked as left, each newly created activity logs the interruption
        // and finishes at once.
        if (DANAActivity.homeWasPressed) {
            Timber.d("onCreate homeWasPressed finishing");
            sendInterruptedAnalyticsEvent();
            this.finish();
        }
    }

    /**
     * Returns RESULT_CANCELED to any caller waiting through startActivityForResult, then closes
     * the activity.
     */
    protected void onHomePressed() {
        Timber.d("onHomePressed");
        Timber.d(getLocalClassName() + " canceling due to home pressed " + this.getClass().getName());
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Timber.e("entered onMenuOpened");
        // Keeps focus counted as held while the menu is open; see onWindowFocusChanged.
        menuOpened = true;
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only a pause that happens while the window still has focus sets this flag.
        if (hasWindowFocus()) {
            windowIsPaused = true;
        }
        Timber.e(getLocalClassName() + " onPause, windowIsPaused=" + windowIsPaused);

        // Passes windowHasFocus as fromHome, so a pause with focus still held counts as a hand-off
        // and does not decrement the count.
        danaActivityHelper.handleOnPause(this, windowHasFocus);
        // Recorded after the helper runs, so onResume can measure how long the app stayed paused.
        DANAActivity.lastPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // A pending bypass skips the homeWasPressed, timeout and counting steps for this single
        // resume.
        if (DANAActivity.bypassLogout) {
            DANAActivity.bypassLogout = false;
            return;
        }

        if (DANAActivity.homeWasPressed) {
            Timber.d("%s Resumed, doing onHomePressed", getLocalClassName());
            onHomePressed();
            return;
        }

        // Example: a pause at 10,000 ms and a resume at 10,600 ms give 600, which is at least 500,
        // so the activity cancels and finishes.
        if (DANAActivity.lastPauseTime > 0) {
            long pauseDuration = System.currentTimeMillis() - DANAActivity.lastPauseTime;
            Timber.i("Pause time: %s", pauseDuration);
            if (pauseDuration >= LOGOUT_TIME_THRESHOLD) {
                onHomePressed();
                Timber.i("Time Diff: %s past the LOGOUT_TIME_THRESHOLD", pauseDuration);
            }
        }
        windowIsPaused = false;
        // A resume that ends a hand-off does not increment, matching the pause that did not
        // decrement.
        if (DANAActivity.activityIsHandingOff) {
            Timber.i("activityIsHandingOff on resume");
        } else {
            DANAActivity.activitiesInTask++;
        }
        Timber.i(getLocalClassName() + " on resume=" + DANAActivity.activitiesInTask +
                ((DANAActivity.activityIsHandingOff) ? "(-1)" : ""));

        // Clearing the flag here limits the hand-off to the one transition right after a start or
        // create.
        DANAActivity.activityIsHandingOff = false;

        if (DANAActivity.homeWasPressed) {
            Timber.i("Resumed, doing onHomePressed");
            onHomePressed();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under lastPauseTime, the same key onCreate reads back.
        outState.putLong("lastPauseTime", DANAActivity.lastPauseTime);
    }

    public void sendInterruptedAnalyticsEvent() {
        ApiModule.logInterruptedEvent(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            menuOpened = false;
        }

        // Bitwise OR on booleans: focus counts as held when the window has it or a menu is open.
        windowHasFocus = hasFocus | menuOpened;
        if (!windowHasFocus) {
            // When focus leaves after a pause that happened with focus held, handleOnPause runs
            // once more with fromHome false so the count can drop; clearing windowIsPaused limits
            // this to one extra call.
            if (windowIsPaused && !isFinishing()) {
                windowIsPaused = false;
                danaActivityHelper.handleOnPause(this, windowHasFocus);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Marks the hand-off before launching, so this activity's coming onPause leaves
        // activitiesInTask unchanged.
        DANAActivity.activityIsHandingOff = true;
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same hand-off marking for launches that return a result.
        DANAActivity.activityIsHandingOff = true;
        super.startActivityForResult(intent, requestCode);
    }
}
