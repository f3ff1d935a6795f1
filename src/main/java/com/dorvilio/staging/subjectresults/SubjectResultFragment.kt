/*
 * Shows one results tab as a bare RecyclerView built in code and fed by the shared
 * SubjectResultsViewModel. The type argument from newInstance picks which LiveData event fills the
 * list, and every emission replaces the adapter's items. Clicks come back through
 * OnResultItemClicked: a battery row opens SubjectBatteryActivity, and a test or battery type
 * builds a configuration and starts the assessment through ApiActivity. The subject comes from
 * setSubject if it was called, and otherwise from the view model.
 */
package com.dorvilio.staging.subjectresults

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryConfig
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.dana.android.api.ui.ApiUi
import com.dorvilio.staging.data.repository.TestTypeWithConfiguration
import com.dorvilio.staging.extension.applyLicenseId
import com.dorvilio.staging.extension.applySubject
import com.dorvilio.staging.extension.applyUserParams
import com.dorvilio.staging.extension.buildBatteryConfig
import com.dorvilio.staging.subjectBattery.SubjectBatteryActivity
import com.dorvilio.staging.subjectresults.adapter.SubjectResultsAdapter
import com.dorvilio.staging.utils.BuildConfigUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One tab of the subject's results: the batteries (AdapterConstants.BATTERY) or the individual
 * tests (AdapterConstants.TEST) the subject can take, each with its last result.
 */
class SubjectResultFragment : Fragment() {

    /**
     * Implementing this is optional for the host activity: the call site uses a safe cast, so
     * nothing is called when the activity does not implement it. It runs just before the SDK
     * activity is launched.
     */
    interface OnBatteryStartListener {
        fun onBatteryStart()
    }

    interface OnResultItemClicked {
        fun onBatteryItemClicked(battery: Battery)
        fun onTestItemClicked(viewType: ViewType)
    }

    private val viewModel: SubjectResultsViewModel by sharedViewModel()
    /**
     * Created with the fragment rather than the view, so the adapter and its items outlive view
     * recreation. The anonymous listener forwards clicks to the private methods below.
     */
    private val adapter = SubjectResultsAdapter(object : OnResultItemClicked {
        override fun onBatteryItemClicked(battery: Battery) = openBatteryHistory(battery)
        override fun onTestItemClicked(viewType: ViewType) = startAssessment(viewType)
    })
    /**
     * Set only through setSubject and not kept in the arguments. Every use falls back to
     * viewModel.getSubject() while it is null.
     */
    private var subject: Subject? = null

    fun setSubject(subject: Subject) {
        this.subject = subject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubjectResultFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than AdapterConstants.BATTERY selects the test results event. This
        // includes a missing argument, which getInt reads as 0.
        val event = if (requireArguments().getInt(KEY_TYPE) == AdapterConstants.BATTERY)
            viewModel.getBatteryResultsEvent() else viewModel.getTestResultsEvent()
        // clearItems before addItems makes each emission a full replacement, and a null list
        // leaves the tab empty.
        event.observe(viewLifecycleOwner) { items ->
            adapter.clearItems()
            adapter.addItems(items ?: emptyList())
        }
    }

    /**
     * The subject's history of this battery or test, each entry opening its results.
     */
    private fun openBatteryHistory(battery: Battery) {
        startActivity(Intent(requireContext(), SubjectBatteryActivity::class.java)
            .putExtra("battery", battery)
            .putExtra("subject", subject ?: viewModel.getSubject()))
    }

    /**
     * Runs the battery or single test in the SDK for the subject; the Result comes back through
     * the screening broadcast.
     */
    private fun startAssessment(viewType: ViewType) {
        // A battery's configs are sorted by testSeqNum before being mapped to test types. For
        // example, configs with testSeqNum 3, 1 and 2 give their test types in the order 1, 2, 3.
        // Any ViewType that is neither a battery nor a test type starts nothing.
        val testTypes: List<TestType> = when (viewType) {
            is BatteryType -> viewModel.getTestTypesForBattery(viewType)
                .map { it as BatteryConfig }
                .sortedBy { it.testSeqNum }
                .map { viewModel.getTestType(it.testTypeId) }
            is TestType -> listOf(viewType)
            else -> return
        }
        // The cast cannot fail here, because the when above returned early for anything other than
        // BatteryType or TestType.
        val name = if (viewType is BatteryType) viewType.batteryName else (viewType as TestType).testName
        // Each test type is paired with its configuration when it has a configId, and with null
        // otherwise. The demo-mode flag is passed through to the built config.
        val config = buildBatteryConfig(
            name,
            testTypes.map { TestTypeWithConfiguration(it, it.configId?.let { id -> viewModel.getConfiguration(id) }) },
            BuildConfigUtils.isInDemoMode
        )
        val subject = subject ?: viewModel.getSubject()
        // Subject, user and license values are written into the config's parameters before launch.
        // Only a battery also records its type id under BATTERY_TYPE_ID.
        config.parameters.apply {
            applySubject(subject)
            applyUserParams()
            applyLicenseId()
            if (viewType is BatteryType) setValue(Property.BATTERY_TYPE_ID, viewType.id)
        }
        (activity as? OnBatteryStartListener)?.onBatteryStart()
        // The listener is told first, then the SDK activity starts with the finished config.
        startActivity(ApiActivity.createCallingIntent(requireContext(), config, ApiUi(), true))
    }

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = SubjectResultFragment().apply { arguments = bundleOf(KEY_TYPE to type) }
    }
}
