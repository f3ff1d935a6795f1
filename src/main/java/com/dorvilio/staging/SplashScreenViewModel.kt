/*
 * Runs the app's startup work on an IO coroutine. It builds the SDK parameters, performs each
 * one-time step guarded by its own SharedPreferences flag, optionally saves the time, and upgrades
 * stored data. Only then does it notify the listener.
 */
package com.dorvilio.staging

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.staging.data.UpdateManager
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.room.ConvertToRoom
import com.dorvilio.staging.utils.BuildConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashScreenViewModel(
        private val subjectsRepository: SubjectsRepository,
        private val assessmentRepository: AssessmentRepository
) : ViewModel() {

    /**
     * The activity sets this before calling initDatabase; if it is null when the work ends,
     * completion goes unreported.
     */
    var listener: SplashScreenListener? = null

    fun initDatabase() {
        // Each call creates a new scope that is not tied to this view model, so clearing the view
        // model does not cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            val prefs = StagingApplication.instance.getSharedPreferences(StagingApplication.instance.packageName, Context.MODE_PRIVATE)

            val parameters = ApiActivity.getParameters()
            // The subject is blanked and, in demo builds, demoMode is set; these values are stored
            // only by the first-run step below.
            parameters.subject = ""
            if (BuildConfigUtils.isDemo()) parameters.demoMode = true

            //Convert old database to Room once
            if(!prefs.getBoolean("convertToRoom", false)) {
                ConvertToRoom.migrateAll(StagingApplication.instance)
                // The flag is written only after migrateAll returns, so an interrupted migration
                // is attempted again on the next launch.
                prefs.edit().putBoolean("convertToRoom", true).apply()
            }

            //first app launch
            if(prefs.getBoolean("firstRun", true)) {
                // firstRun defaults to true, so a missing key counts as the first launch.
                assessmentRepository.saveParameters(parameters)
                prefs.edit().putBoolean("firstRun", false).apply()
            }

            // One-time fix of stored subject GUIDs
            if(!prefs.getBoolean("subjectGuidsFixed2", false)) {
                // This step has its own key, so it runs once per install independently of the
                // firstRun step.
                subjectsRepository.clearSubjects()
                prefs.edit().putBoolean("subjectGuidsFixed2", true).apply()
            }

            //Update time if needed
            if (BuildConfigUtils.isTimeSyncNeeded()) assessmentRepository.saveDana(Dana.TIME)

            //Upgrade stored data
            UpdateManager().upgradeData(StagingApplication.instance)

            listener?.onSplashFinished()
        }
    }

    interface SplashScreenListener {
        fun onSplashFinished()
    }
}
