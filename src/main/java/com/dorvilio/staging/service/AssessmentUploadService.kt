/*
 * Runs assessment uploads from a started service, once on each start command and then repeatedly
 * from a Timer task. Every attempt goes through attemptUploads, which needs network access and a
 * gap of at least one minute since the last attempt time stored in shared preferences. So the
 * immediate call and the timer runs together cannot upload more often than once a minute.
 * onDestroy cancels the Timer, which ends all scheduled runs.
 */
package com.dorvilio.staging.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.dorvilio.staging.utils.StandaloneUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class AssessmentUploadService : Service() {
    private val uploadTimer = Timer()
    private var uploadTask: TimerTask? = null

    override fun onDestroy() {
        uploadTimer.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.e("onBind upload service")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.e("onStartCommand upload service")
        attemptUploads()
        // A fresh timer task replaces the previous one on every start command, on one shared timer. The
        // first run comes after 1 minute, then one every 2 minutes.
        uploadTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                attemptUploads()
                Timber.e("Attemping to upload assessments")
            }
        }
        uploadTask = task
        uploadTimer.scheduleAtFixedRate(task, (1 * 60 * 1000).toLong(), (2 * 60 * 1000).toLong())
        return super.onStartCommand(intent, flags, startId)
    }

    private fun attemptUploads() {
        Timber.e("attemptUploads")
        // Runs on the calling thread: the main thread from onStartCommand, the Timer's own thread
        // from the task.
        if (StandaloneUtils.isInternetAvailable(this)) {
            val sharedPref = getSharedPreferences("default", Context.MODE_PRIVATE)
            val lastUploadAttemptTime = sharedPref.getLong("lastUploadAttempt", 0L)
            val currentTimestamp = Date().time
            val msBetween = currentTimestamp - lastUploadAttemptTime
            // An unset key reads 0, so the first attempt always passes; a last attempt 40 seconds
            // ago gives 40000, under 60000, and is skipped.
            val shouldDoAttempt = msBetween >= 1 * 60 * 1000
            if (shouldDoAttempt) {
                // The timestamp is written synchronously before uploading, so a run starting
                // during the upload sees the new time and skips.
                sharedPref.edit().putLong("lastUploadAttempt", Date().time).commit()
                StandaloneUtils.uploadAssessments(this)
            }
        }
    }
}
