/*
 * Turns an assessment result into stored data and a results screen. start queues the Result in an
 * intent, and the IntentService handles it on its worker thread. There it is converted to JSON,
 * parsed into a battery and subject that are broadcast within the app, saved as an encrypted
 * payload for the logged-in user, and counted as an offline license use. JsonReceiver picks up
 * that broadcast and opens ResultsActivity when the stored role id is in codes.
 */
package com.dorvilio.staging.service

import android.app.IntentService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.results.ResultsActivity
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.LicenseUtils
import com.dorvilio.staging.utils.StandaloneUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.TypeQualifier

@Keep
class JsonToDbService : IntentService("com.dorvilio.staging.service.JsonToDbService"), CoroutineScope {

    class JsonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
           // A broadcast without a battery extra, including one where parsing found none, opens
           // nothing.
           intent?.extras?.getParcelable<Battery>("battery")?.let { battery ->
               val roleId: String by Preference("roleId", "")
               if (codes.contains(roleId)) {
                   with(Intent(context, ResultsActivity::class.java)) {
                       // Needed because the receiver starts an activity from a non-activity
                       // context.
                       addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                       putExtra("batteryEndDate", battery.batteryEndDate)
                       putExtra("battery", battery)
                       putExtra("subject", intent.extras?.getParcelable<Subject>("subject"))

                       context?.startActivity(this)
                   }
               }
           }
        }
    }

    private var isProcessing: Boolean = false

    private var coroutineJob: Job = Job()

    private val assessmentRepository: AssessmentRepository by inject(TypeQualifier(AssessmentRepository::class))
    /**
     * Coroutines launched in this scope run on the IO dispatcher under coroutineJob, so the cancel
     * in onDestroy stops them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob

    override fun onDestroy() {
        coroutineJob.cancel()
        super.onDestroy()
    }


    companion object {
        const val EXTRA_RESULT = "result"
        const val ACTION_BROADCAST = "com.dorvilio.staging.json_complete"

        /**
         * The Result goes in as a Serializable extra that handleNewAssessmentData reads back; a
         * null result makes that cast throw.
         */
        fun start(context: Context, result: Result?) {
            val intent = Intent(context, JsonToDbService::class.java)
            intent.putExtra(EXTRA_RESULT, result)
            context.startService(intent)
        }
    }

    /**
     * The user id the encrypted payload is saved under, read through Preference with 0 as its
     * default.
     */
    private var loggedInUserPref:Int by Preference("loggedInUserId", 0)

    /**
     * IntentService calls this on its worker thread, one queued intent at a time.
     */
    override fun onHandleIntent(intent: Intent?) {
        isProcessing = true
        handleNewAssessmentData(intent)
    }

    private fun handleNewAssessmentData(intent: Intent?) {
        val bundle: Bundle? = intent?.extras
        val result: Result = bundle?.getSerializable(EXTRA_RESULT) as Result
        val data:String? = ApiActivity.convertJson(result, BuildConfigUtils.getJsonConversionSetting(), this, true)
        data?.let {
            // Null or empty JSON skips the broadcast, the payload save and the license count
            // together.
            if(data.isNotEmpty()) {
                insertData(data)
                StandaloneUtils.saveEncryptedPayload(data, loggedInUserPref, StagingApplication.getInstance())
                LicenseUtils.addOfflineLicenseUse()
            }
        }
    }

    private fun insertData(json: String) {
        // Either half of the parsed pair may be null; the broadcast is sent regardless, with
        // whatever was parsed.
        val objectMap = assessmentRepository.parseKeyValue(json)
        val battery: Battery? = objectMap?.first
        val subject: Subject? = objectMap?.second
        // Sent as ACTION_BROADCAST within this app, which JsonReceiver is registered for.
        val broadCast = Intent(ACTION_BROADCAST).setPackage(packageName)
        broadCast.putExtra("battery", battery)
        broadCast.putExtra("subject", subject)
        sendBroadcast(broadCast)
    }
}
