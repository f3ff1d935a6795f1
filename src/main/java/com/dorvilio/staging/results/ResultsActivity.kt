/*
 * Shows the results of one assessment battery for one subject. Battery and subject are read from
 * intent extras and passed to the view model, which loads test summaries. Each time the summaries
 * arrive, the activity builds a view pager with a summary page, an optional graph or caregiver
 * page and a raw-data page, along with a test spinner and icon tabs. Spinner choices become graph
 * selections sent to the view model. Menu items run a PDF or CSV export through a
 * notification-permission wrapper, and each export reacts to data the view model publishes.
 */
package com.dorvilio.staging.results

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.databinding.ActivityResultsBinding
import com.dorvilio.staging.exports.CsvExportManager
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.GraphFragment
import com.dorvilio.staging.graph.caregiver.CaregiverFragment
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.rawdata.RawDataFragment
import com.dorvilio.staging.shared.base.BaseActivity
import com.dorvilio.staging.summary.SummaryFragment
import com.dorvilio.staging.utils.NotificationManager
import com.dorvilio.staging.utils.Result
import com.dorvilio.staging.utils.service.PdfExportService
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class ResultsActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    companion object

    private lateinit var binding: ActivityResultsBinding
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Koin builds the view model with subject and battery as parameters, so the first access reads
     * both lazy extras; if either extra is missing, that access throws.
     */
    private val viewModelDelegate: ResultsActivityViewModel by viewModel {
        parametersOf(subject, battery)
    }
    private val viewModel get() = viewModelDelegate

    private var tests: List<TestSummary> = ArrayList()
    /**
     * The list starts with every tab and loses GRAPH for a single test, so its order must match
     * the pages added in setupViewPager, because tab views are assigned by index.
     */
    private val tabs =
        ResultsTab.values().toMutableList() // We may have to remove graph if we only have 1 test

    /**
     * Until the summaries observer runs, a value of 5 keeps isSingleTest false.
     */
    private var testCount = 5 // will get overwritten when we find out what tests user took

    /**
     * The extra is read once, on first access, and a missing "battery" extra throws
     * IllegalStateException instead of returning null.
     */
    private val batteryDelegate: Lazy<Battery> = lazy {
        intent?.extras?.getParcelable<Battery>("battery")
            ?: throw IllegalStateException("Must pass in BATTERY_EXTRA")
    }
    private val battery: Battery by batteryDelegate

    private val subjectDelegate: Lazy<Subject> = lazy {
        intent?.extras?.getParcelable<Subject>("subject")
            ?: throw IllegalStateException("Must pass in SUBJECT_EXTRA")
    }
    private val subject: Subject by subjectDelegate

    private fun processPdfExport() {
        // Each call replaces the previous observer, so each emission triggers a single export.
        viewModel.pdfExportData.removeObservers(this)
        viewModel.pdfExportData.observe(this) { exportData ->
            PdfExportService.start(this, exportData, intent.getParcelableExtra<NetworkBattery>("NetworkBattery"))
        }
    }

    private fun setupSpinner() {
        val testTypes = ArrayList(tests.map { test -> test.testType })
        getPrettyTestNamesAndAssignIsRecall(testTypes)
        binding.spinner.adapter =
            ResultsSpinnerAdapter(tests, hasNonPsychTests())
        binding.spinner.onItemSelectedListener = this
    }

    private fun setupTabs(tabLayout: TabLayout) {
        val colorActive = ContextCompat.getColor(tabLayout.context, R.color.colorAccent)
        val colorInactive = ContextCompat.getColor(tabLayout.context, R.color.black)

        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.setupWithViewPager(binding.viewPager)

        // Removing GRAPH keeps the tab list aligned with the two pages setupViewPager creates for
        // a single test.
        if (isSingleTest()) tabs.remove(ResultsTab.GRAPH)

        // setupWithViewPager has already made one tab per adapter page, and getTabAt(index) pairs
        // each with its ResultsTab. SUMMARY is tinted with the accent colour because page 0 starts
        // selected.
        tabs.forEachIndexed { index, tab ->
            val icon = ContextCompat.getDrawable(tabLayout.context, tab.iconRes)!!
            val color = when (tab) {
                ResultsTab.SUMMARY -> colorActive
                else -> colorInactive
            }
            DrawableCompat.setTint(icon, color)

            val relativeLayout = LayoutInflater
                .from(tabLayout.context)
                .inflate(R.layout.custom_tab, null) as RelativeLayout
            // The TextView itself, not the inflated RelativeLayout, becomes the tab's custom view,
            // which is why the listeners below cast customView to TextView.
            val tabText = relativeLayout.findViewById<TextView>(R.id.tab).also { textView ->
                textView.setText(tab.labelRes)
                textView.setTextColor(color)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
                textView.gravity = Gravity.CENTER_HORIZONTAL
            }
            tabLayout.getTabAt(index)?.customView = tabText
        }

        // This subclasses ViewPagerOnTabSelectedListener, so the super call still switches pages
        // while the overrides recolour the tabs.
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)

                // The spinner is hidden on the first page, the summary, and shown on every other
                // page.
                binding.spinner.isVisible = tab.position != 0
                (tab.customView as? TextView)?.run {
                    setTextColor(colorActive)
                    // Index 1 of compoundDrawables is the top drawable, the slot where the icon
                    // was placed during setup.
                    DrawableCompat.setTint(compoundDrawables[1], colorActive)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.run {
                    setTextColor(colorInactive)
                    DrawableCompat.setTint(compoundDrawables[1], colorInactive)
                }
            }
        })
    }

    private fun setupViewPager() {
        // With two pages a limit of 1 keeps the other page alive. With three pages a limit of 3
        // covers both neighbours.
        binding.viewPager.offscreenPageLimit = if (isSingleTest()) 1 else 3
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter!!.addFragment(SummaryFragment.newInstance())
        if (!isSingleTest()) {
            // A battery whose isCareGiver equals 1 gets CaregiverFragment as its middle page, and
            // any other value gets GraphFragment.
            viewPagerAdapter!!.addFragment(if (battery.batteryType?.isCareGiver == 1) CaregiverFragment() else GraphFragment.newInstance())
        }
        viewPagerAdapter!!.addFragment(RawDataFragment())
        binding.viewPager.adapter = viewPagerAdapter
    }

    private fun isSingleTest(): Boolean {
        // If user took < 2 tests, this is a Single-test results screen
        return testCount < 2
    }

    /**
     * The adapter serves the fragment instances it was given, in insertion order, and only the
     * current page is moved to the resumed state.
     */
    private class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments: MutableList<Fragment> = ArrayList()

        // Only fragments at positions past the current count are removed and destroyed here
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Pages still in range skip the base detach entirely, so their fragments stay in the
            // fragment manager.
            if (position >= count) {
                val frag = `object` as Fragment
                val trans = frag.parentFragmentManager.beginTransaction()
                trans.remove(frag)
                trans.commit()
                fragments.removeAt(position)
            }
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment): Boolean {
            return fragments.add(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading battery here forces the lazy extra, so a missing battery fails at creation. Its
        // id is then stored back on the intent under "batteryId".
        intent.putExtra("batteryId", battery._id)
        viewModel.setNetworkBattery(intent.getParcelableExtra<NetworkBattery>("NetworkBattery"))
        // Set up toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title).text = subject.fullName

        // Loading starts before observing. Each emission rebuilds the pager, spinner and tabs.
        viewModel.loadTests()
        viewModel.testSummariesSource.observe(this) { testSummaries ->
            tests = testSummaries
            // If the type list has no value yet, the count defaults to 1, which gives the
            // single-test layout.
            testCount = viewModel.testTypeListSource.value?.size ?: 1

            // The pager must get its adapter before setupTabs, because setupWithViewPager creates
            // the tabs from that adapter's pages.
            setupViewPager()
            setupSpinner()
            setupTabs(binding.tabs)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu into the action bar
        menuInflater.inflate(R.menu.menu_result_activity, menu)
        return true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Determine which tests should be graphed
        val testTypeArray = tests.map { test -> test.testType }
        val assessmentContainsNonPsychTests =
            testTypeArray.any { test ->
                !test.isPsychTest()
            }

        // Spinner position 0 means no graph. If a non-psych test exists, position 1 means all
        // cognitive tests and individual tests start at 2. For example, position 3 gives
        // IndividualTest(1) with non-psych tests and IndividualTest(2) without them.
        val graphType = when {
            position == 0 -> GraphSelectionType.None
            assessmentContainsNonPsychTests && position == 1 -> GraphSelectionType.AllCognitive
            else -> GraphSelectionType.IndividualTest(position - (if (assessmentContainsNonPsychTests) 2 else 1))
        }

        viewModel.selectGraphItems(graphType)
        // Swiping is turned off after any selection, including position 0.
        binding.viewPager.isSwipeEnabled = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The flag is set before the permission wrapper runs, and handleMenuItem clears it
        // afterwards. The method returns false whichever item was chosen.
        setPermissionGranted(true)
        runWithNotificationPermission { handleMenuItem(item) }
        return false
    }

    private fun processCsvExport() {
        // Each call replaces the previous observer; only successful results are exported, anything
        // else is ignored.
        viewModel.csvGlobalExportData.removeObservers(this)
        viewModel.csvGlobalExportData.observe(this) { csvData ->
            when (csvData) {
                is Result.Success -> {
                    // The export runs on the IO dispatcher inside lifecycleScope, so it is
                    // cancelled if the activity is destroyed. The notification points to the
                    // returned file name inside the external "exports" directory.
                    lifecycleScope.launch(Dispatchers.IO) {
                        CsvExportManager.processCsvExport(
                            this@ResultsActivity,
                            csvData.data,
                            ExportType.SingleAssessment(battery),
                        ).let { fileName ->
                            NotificationManager.showCsvExportNotification(
                                this@ResultsActivity,
                                fileName,
                                File(getExternalFilesDir("exports"), fileName)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleMenuItem(item: MenuItem) {
        // Every item other than the PDF action leads to the CSV export.
        if (item.itemId == R.id.action_export_pdf) {
            processPdfExport()
        } else {
            processCsvExport()
        }
        setPermissionGranted(false)
    }

    /**
     * This is true when at least one test is not a psych test, and false for an empty test list.
     */
    private fun hasNonPsychTests() =
        tests.map { test -> test.testType }
            .any { test ->
                !test.isPsychTest()
            }
}
