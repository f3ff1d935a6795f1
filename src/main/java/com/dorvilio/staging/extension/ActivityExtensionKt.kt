/*
 * Extension helpers that schedule background assessment uploads through WorkManager and hide the
 * soft keyboard for an activity.
 */
package com.dorvilio.staging.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dorvilio.staging.utils.AssessmentUploadWorker
import com.dorvilio.staging.utils.BuildConfigUtils
import java.util.concurrent.TimeUnit

/**
 * Does nothing when uploads are disabled for the build. Otherwise it enqueues a one-off upload
 * five minutes out and a repeating upload every four hours, first run after two hours, both
 * waiting for a network connection. Both use unique names with REPLACE, so calling this again
 * cancels the pending work and restarts both delays rather than stacking duplicates.
 */
fun Context.scheduleAssessmentUpload() {
    if (BuildConfigUtils.isUploadDisabled()){
        return
    }
    val uploadWorkRequest =
        OneTimeWorkRequestBuilder<AssessmentUploadWorker>()
            .setInitialDelay(5, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

    val periodicWork = PeriodicWorkRequestBuilder<AssessmentUploadWorker>(4, TimeUnit.HOURS)
        .setInitialDelay(2, TimeUnit.HOURS)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        ).build()

    val workerInstance = WorkManager.getInstance(this)
    workerInstance.enqueueUniqueWork(
        "OneTimeDanaWork",
        ExistingWorkPolicy.REPLACE,
        uploadWorkRequest
    )

    workerInstance.enqueueUniquePeriodicWork(
        "periodicDanaWork",
        ExistingPeriodicWorkPolicy.REPLACE,
        periodicWork
    )
}

/**
 * Returns quietly for a null activity. When nothing has focus, a new unattached View stands in,
 * and its window token is null.
 */
fun Activity?.hideKeyboard() {
    if (this == null) {
        return
    }
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val currentFocusedView = currentFocus ?: View(this)
    inputManager?.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
}
