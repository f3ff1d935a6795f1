/*
 * Lists one subject's batteries of a single battery type and opens a chosen battery in
 * ResultsActivity. When the view is created it reads the battery and subject from the host
 * activity's intent extras, sets the warning and the title, and fills the list from
 * viewModel.querySubjects. When the device is offline, a tap opens the results straight away with
 * local data. When online, it first fetches batteries near the chosen end date from the remote API
 * and passes the matching NetworkBattery along. Warnings reach the host only after
 * setWarningListener has been called.
 */
package com.dorvilio.staging.subjectBattery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.databinding.FragmentSubjectBatteryBinding
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.full.R
import com.dorvilio.staging.results.ResultsActivity
import com.dorvilio.staging.utils.DateUtils
import com.dorvilio.staging.utils.StandaloneUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SubjectBatteryFragment : Fragment() {
    private lateinit var binding: FragmentSubjectBatteryBinding
    /**
     * Null until the host registers; warnings are dropped while it is null.
     */
    private var warningListener: OnShowWarningListener? = null
    /**
     * Set in onViewCreated and read again later when ResultsActivity is launched.
     */
    private var subject: Subject? = null

    private val viewModel: SubjectBatteryViewModel by viewModel()

    companion object

    interface OnShowWarningListener {
        fun showWarning(visible: Boolean)
    }

    // Parses a timestamp like "yyyy-MM-ddTHH:mm:ss.SSSZ" into milliseconds, 0 on failure
    private fun parseTimeOf(dateString: String): Long = DateUtils.parseIsoToMillis(dateString)

    private fun updateWarning(batteryId: Int) {
        // The isSubjectAvailable result is used directly as the visibility flag, so true shows the
        // warning.
        warningListener?.showWarning(viewModel.isSubjectAvailable(batteryId))
    }

    private fun requestInformationFromServer(battery: Battery) {
        // The query window is ±1000 ms around the end date; for an end date of 50000, the request
        // asks for 49000 to 51000.
        val startTime = battery.batteryEndDate - 1000
        val endTime = battery.batteryEndDate + 1000

        binding.progressLayout.visibility = View.VISIBLE
        // The application context is captured on the main thread before the IO coroutine starts,
        // so the background work does not call requireContext.
        val appContext = requireContext().applicationContext
        // Launched in the view lifecycle scope, so the request is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val guid = subject!!.guid
            // Uses the token of the first stored credential; a null token ends the request.
            val auth = ApiDatabase.buildDatabase(appContext).credentialDao()
                .getAll().first().token ?: return@launch

            val response = try {
                StandaloneUtils.getRemoteApi().getBatteriesInDateRange(
                    auth,
                    guid,
                    startTime.toString(),
                    endTime.toString()
                )
            } catch (e: Exception) {
                // This code runs on the IO dispatcher, so view changes are posted to the main
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.progressLayout.visibility = View.GONE
                }
                Timber.e(e)
                return@launch
            }

            if (response.isSuccessful) {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.progressLayout.visibility = View.GONE
                }
                response.body()?.let { data ->
                    var searchedBattery : NetworkBattery? = null
                    // A single result is taken without checking its time. With several results,
                    // each one whose parsed end date equals the local one in exact milliseconds
                    // replaces the previous match, so the last match wins. If none match,
                    // searchedBattery stays null.
                    if (data.size == 1) searchedBattery = data.first()
                    else data.forEach {
                        if ( parseTimeOf(it.batteryEndDate) == battery.batteryEndDate ) {
                            searchedBattery = it
                         }
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        val intent = Intent(context, ResultsActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("battery", battery)
                            putExtra("batteryEndDate", battery.batteryEndDate)
                            putExtra("subject", subject)
                            // This may be null when nothing matched, which is the same value the
                            // offline path sends.
                            putExtra("NetworkBattery", searchedBattery)
                        }
                        context?.startActivity(intent)
                    }
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.progressLayout.visibility = View.GONE
                }
                Timber.e(response.message().toString())
            }
        }
    }

    private fun setUpRecyclerView(batteries: List<Battery>) {
        binding.subjectFragmentRv.apply {
            setHasFixedSize(true)
            // Every row tap goes through openBattery, which picks the offline or online path.
            adapter = SubjectBatteryAdapter { battery: Battery ->
                openBattery(battery)
            }.apply { submitList(batteries) }
        }
    }

    private fun updateTitle(subject: Subject?, batteryName: String) {
        activity?.findViewById<TextView>(R.id.subject_battery_title)?.apply {
            // Produces, for example, "Ann Lee - Memory"; a null subject prints both name parts as
            // "null".
            text = String.format("%s %s - %s", subject?.firstName, subject?.lastName, batteryName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubjectBatteryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activity?.intent?.extras
        val battery = intent?.getParcelable<Battery>("battery")
        subject = intent?.getParcelable("subject")

        // Null when the battery or its type is missing, and it is passed on to querySubjects
        // as-is.
        val batteryId = battery?.batteryType?.id
        // The warning is checked with the battery's own _id, not with the type id used for the
        // list query.
        battery?.let { updateWarning(battery._id) }
        updateTitle(subject, battery?.batteryType?.batteryName ?: "")
        setUpRecyclerView(viewModel.querySubjects(batteryId, subject?.guid))
    }

    fun openBattery(battery: Battery) {
        if (!StandaloneUtils.isInternetAvailable(requireContext())) {
            // Send user to ResultsActivity using local data
            val intent = Intent(this.context, ResultsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("battery", battery)
                putExtra("batteryEndDate", battery.batteryEndDate)
                putExtra("subject", subject)
                // The typed null keeps the same set of extra keys as the online path, with no
                // network battery.
                putExtra("NetworkBattery", null as NetworkBattery?)
            }
            context?.startActivity(intent)
        } else requestInformationFromServer(battery) // Server data
    }

    /**
     * The host calls this before adding a new fragment and again on a restored fragment after
     * recreation.
     */
    fun setWarningListener(listener: OnShowWarningListener) {
        warningListener = listener
    }
}
