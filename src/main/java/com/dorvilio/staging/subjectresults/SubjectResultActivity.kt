/*
 * Shows a subject's assessment results in a tabbed pager of battery results and, when allowed,
 * individual test results, backed by a view model built from the subject passed in the launching
 * intent. onCreate reads the intent extras, then builds the toolbar and the pager; in subject-only
 * mode with a network connection it shows a loading view, registers with the assessment repository
 * and asks the view model to refresh, and onDownloadComplete later hides the view and reloads both
 * result lists. The options menu opens related screens, hides the subject or exports its results
 * to CSV. Broadcast receivers registered in onResume and the repository listener are released in
 * onDestroy, and finishWithResult hands the subject and a deleted flag back to the caller.
 */
package com.dorvilio.staging.subjectresults

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver
import com.dorvilio.dana.android.api.io.utils.getCurrentLang
import com.dorvilio.staging.aboutdana.AboutDanaActivity
import com.dorvilio.staging.data.repository.AssessmentRepositoryImpl
import com.dorvilio.staging.databinding.ActivitySubjectResultBinding
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.documentation.DocumentationActivity
import com.dorvilio.staging.extension.applyTabFont
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.ResumeHelper
import com.dorvilio.staging.privacypolicy.PrivacyPolicyActivity
import com.dorvilio.staging.receiver.OnScreeningCompleteReceiver
import com.dorvilio.staging.service.JsonToDbService
import com.dorvilio.staging.shared.base.BaseActivity
import com.dorvilio.staging.shared.dialogs.FDAAlertDialogFragment
import com.dorvilio.staging.shared.dialogs.NonSkippableDialogFragment
import com.dorvilio.staging.subject.SubjectAddActivity
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.NotificationManager
import com.dorvilio.staging.utils.Result
import com.dorvilio.staging.exports.CsvExportManager
import com.dorvilio.staging.models.ExportType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.io.File

class SubjectResultActivity: BaseActivity(), SubjectResultFragment.OnBatteryStartListener,
    AssessmentRepositoryImpl.InformationDownloadListener {

    private lateinit var binding: ActivitySubjectResultBinding
    private lateinit var subject: Subject
    /**
     * Kept in a field so that an edited subject coming back from the edit screen can be pushed
     * into the battery tab.
     */
    private var batteryFragment: SubjectResultFragment? = null
    /**
     * Set from the "subjectOnly" extra; when true there is no up arrow, the logout, documentation,
     * export, privacy and about items are shown, and onCreate may show the FDA dialog and refresh
     * from the network.
     */
    private var subjectOnly = false
    private var hasFullAccess = false
    private var alertDialogFragment: FDAAlertDialogFragment? = null
    private var screeningReceiver: OnScreeningCompleteReceiver? = null
    private var jsonReceiver: JsonToDbService.JsonReceiver? = null
    private var organization: Organization? = null

    /**
     * Koin builds the view model lazily, reading subject at first access, so no use may come
     * before subject is assigned in onCreate; the first use is loadBatteryResults in
     * setupViewPager.
     */
    private val viewModel: SubjectResultsViewModel by viewModel { parametersOf(subject) }

    /**
     * Stored as one instance so that onPause can remove the same listener that setupViewPager
     * adds.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateContentMargin() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubjectResultBinding.inflate(layoutInflater)

        setContentView(binding.root)

        subjectOnly = intent.getBooleanExtra("subjectOnly", false)
        hasFullAccess = intent.getBooleanExtra("hasFullAccess", false)
        // A missing "subject" extra throws here, so the rest of the activity can treat subject as
        // always set.
        subject =
            intent.getParcelableExtra("subject") ?: throw Exception("Subject must be passed in intent data")
        organization = intent.getParcelableExtra("org")
        showResumeDialog()

        setupToolbar()
        setupViewPager()

        if(subjectOnly && ApiNetworking.isNetworkAvailable(this)) {
            binding.loadingView.visibility = View.VISIBLE
            // Debug builds clear the loading view's top margin and keep its other three margins.
            if(BuildConfigUtils.isDebugBuild())
                binding.loadingView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    setMargins(leftMargin, 0, rightMargin, bottomMargin)
                }

            // Registered before refresh so that the download-complete callback reaches this
            // activity; onDestroy removes it again.
            AssessmentRepositoryImpl.addListener(this)
            viewModel.refresh()
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        // The up arrow is shown only outside subject-only mode, but the navigation click listener
        // below is set in both modes.
        if (!subjectOnly) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        setTitleText(subject.fullName)
    }

    private fun setupViewPager() {
        // Sets a top margin of 16 raw pixels; without full access showTests is also false, so the
        // branch further down sets this top margin back to 0.
        if (!hasFullAccess) {
            val params = binding.viewPager.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 16, 0, 0)
            binding.viewPager.layoutParams = params
        }

        val adapter = ViewPagerAdapter(this)

        // The language check decides the tab order; in every language the role, access and
        // organization checks decide whether the individual tests tab and its results load.
        val isArabic = getCurrentLang(this) == "ar"
        batteryFragment = SubjectResultFragment.newInstance(AdapterConstants.BATTERY)

        // Battery results load whatever the role, access or language, because the battery tab is
        // always added.
        viewModel.loadBatteryResults()

        val roleId by Preference("roleId", "")
        // All three must hold: for example a role ID in codes, no full access, or an organization
        // with hideIndividualTest true each gives false, while a null organization does not block
        // the tab.
        val showTests = (roleId !in codes) && hasFullAccess &&
            !(organization?.hideIndividualTest == true)
        if (!isArabic) {
            adapter.addFragment(batteryFragment as SubjectResultFragment, getString(R.string.test_batteries))
            if (showTests)
                adapter.addFragment(
                    SubjectResultFragment.newInstance(AdapterConstants.TEST),
                    getString(R.string.individual_tests)
                )
        } else {
            // Arabic: tabs are added in reverse order and the pager starts on the last page
            if (showTests)
                adapter.addFragment(
                    SubjectResultFragment.newInstance(AdapterConstants.TEST),
                    getString(R.string.individual_tests)
                )
            adapter.addFragment(batteryFragment as SubjectResultFragment, getString(R.string.test_batteries))

            // Forces left-to-right tabs, so the reversed order puts individual tests on the left
            // and batteries on the right.
            ViewCompat.setLayoutDirection(binding.tabs, 0)
        }

        // Test results are loaded only when their tab exists; otherwise the tab strip is hidden
        // and the pager moves up to the top.
        if (showTests) {
            viewModel.loadTestResults()
        } else {
            binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
            binding.tabs.visibility = View.GONE
        }

        binding.viewPager.apply {
            this.adapter = adapter
            if (isArabic)
                // itemCount is one past the last index, and ViewPager2 clamps it to itemCount - 1;
                // with two tabs this opens page 1, the battery tab.
                setCurrentItem(adapter.itemCount)
            offscreenPageLimit = 1
        }

        // Titles are looked up by position, which matches the fragments because addFragment
        // appends to both lists together.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = adapter.getTitles()[position]
        }.attach()

        binding.tabs.applyTabFont(assets)

        binding.tabs.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Sets the pager's top margin to the tab strip's current height and keeps the other margins,
     * changing the existing params object in place.
     */
    private fun updateContentMargin() {
        val params = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, binding.tabs.height, params.rightMargin, params.bottomMargin)
    }

    private fun openAbout() {
        startActivity(Intent(this, AboutDanaActivity::class.java))
    }

    /**
     * Only the positive button acts: it calls deleteSubject with the subject currently shown.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(this, R.style.DanaAlertDialogStyle)
            .setTitle(R.string.confirm_delete_subject_title)
            .setMessage(R.string.confirm_delete_subject_message)
            .setPositiveButton(R.string.action_hide_subject) { _, _ -> deleteSubject(subject) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The edit screen's result is sent to handleActivityResult under request code 2.
     */
    private fun openEditSubject() {
        val intent = Intent(this, SubjectAddActivity::class.java)
        intent.putExtra("subject", subject)
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(2, it)
        }.launch(intent)
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    /**
     * Shows an indeterminate progress dialog; the dialog is dismissed and the activity finishes
     * with deleted set to true only when the view model reports the subject as archived.
     */
    private fun deleteSubject(subject: Subject) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.deleting))
        progressDialog.isIndeterminate = true
        progressDialog.show()

        if (viewModel.isSubjectArchived(subject)) {
            progressDialog.dismiss()
            finishWithResult(true)
        }
    }

    /**
     * Only in subject-only mode and for a role ID not in codes: the FDA dialog is shown, and when
     * it is dismissed the resume battery dialog follows if ResumeHelper reports that this
     * subject's guid can be resumed.
     */
    private fun showResumeDialog() {
        val roleId by Preference("roleId", "")
        if (subjectOnly && roleId !in codes) {
            // Kept so that onBackPressed can tell whether this dialog is still on screen.
            alertDialogFragment = FDAAlertDialogFragment().show(supportFragmentManager) as FDAAlertDialogFragment
            alertDialogFragment?.setDismissListener(object : NonSkippableDialogFragment.DismissListener {
                override fun onDismissed() {
                    if (ResumeHelper.canResume(this@SubjectResultActivity, subject.guid))
                        showResumeBatteryDialog()
                }
            })
        }
    }

    /**
     * Code 2 is the edit screen; any other code locks the app with true.
     */
    private fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        Timber.d("onActivityResult - requestCode: $requestCode resultCode: ${result.resultCode}")
        when (requestCode) {
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK with extras, the "subjectAdd" entry replaces the subject, goes
                    // to the battery tab and the title, and locking on resume is switched off.
                    result.data?.extras?.let { bundle ->
                        subject = bundle.get("subjectAdd") as Subject
                        batteryFragment?.setSubject(subject)
                        setTitleText(subject.fullName)
                        setLockOnResume(false)
                    }
                }
            }
            else -> lockApp(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_subjectresult, menu)

        // Delete is offered only when the view model says the subject is accessible and the screen
        // is not in subject-only mode.
        val areSubjectResultsAccessible = viewModel.isSubjectAccessible(subject) && !subjectOnly

        menu.findItem(R.id.action_logout).isVisible = subjectOnly
        menu.findItem(R.id.action_documentation).isVisible = subjectOnly
        menu.findItem(R.id.action_delete_subject).isVisible = areSubjectResultsAccessible
        menu.findItem(R.id.action_edit).isVisible = false
        // Export needs both subject-only mode and the view model's permission to view results.
        menu.findItem(R.id.action_export).isVisible =
            subjectOnly && viewModel.canViewResults()
        menu.findItem(R.id.action_privacy_policy).isVisible = subjectOnly
        menu.findItem(R.id.action_about).isVisible = subjectOnly

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_logout -> lockApp(false)
            R.id.action_edit -> openEditSubject()
            R.id.action_documentation -> startActivity(Intent(this, DocumentationActivity::class.java))
            R.id.action_delete_subject -> showDeleteDialog()
            R.id.action_privacy_policy -> openPrivacyPolicy()
            R.id.action_about -> openAbout()
            // Marks the permission as granted, then runs the export through the base activity's
            // notification-permission wrapper.
            R.id.action_export -> {
                setPermissionGranted(true)
                runWithNotificationPermission {
                    processExport()
                }
            }
            else -> super.onOptionsItemSelected(item)
        }

        // Returns true for every item, including those passed to the superclass.
        return true
    }

    private fun processExport() {
        // Each export tap adds an observer that removes itself after its first Success value, so
        // one tap handles one value.
        viewModel.getCsvExportLiveData().observe(this) {
            if(it is Result.Success) {
                viewModel.getCsvExportLiveData().removeObservers(this@SubjectResultActivity)
                // Writing the CSV runs on the IO dispatcher inside lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    val exportFileName = CsvExportManager.processCsvExport(
                        this@SubjectResultActivity,
                        it.data,
                        ExportType.SubjectExport(subject)
                    )

                    // The notification points at the returned file name inside the app's external
                    // "exports" directory.
                    NotificationManager.showCsvExportNotification(
                        this@SubjectResultActivity,
                        exportFileName,
                        File(getExternalFilesDir("exports"), exportFileName)
                    )
                }
            }
        }

        // Reset as soon as the observer is registered, not when the export finishes.
        setPermissionGranted(false)
    }

    private fun setTitleText(text: String?) {
        // A null name gives an empty title.
        binding.collapsingToolbar.title = text ?: ""
    }

    /**
     * The caller always receives RESULT_OK together with the current subject and whether it was
     * deleted.
     */
    private fun finishWithResult(deletedSubject: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("subject", subject)
        returnIntent.putExtra("subjectDeleted", deletedSubject)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        // Back does nothing while the FDA dialog is showing; otherwise the activity finishes with
        // deleted set to false, and the superclass method is not called.
        if (alertDialogFragment?.isDialogShowing() != true) {
            finishWithResult(false)
        }
    }

    /**
     * Holds the fragment instances in a list, and createFragment returns the same instance that
     * was added at that position.
     */
    class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        /**
         * Returns the adapter's own list rather than a copy.
         */
        fun getTitles(): ArrayList<String> {
            return titles
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * While a battery runs, the app is not locked on leaving through recents or on resume.
     */
    override fun onBatteryStart() {
        val roleId by Preference("roleId", "")
        setLockOnRecents(false)
        setLockOnResume(false)
    }

    override fun onDownloadComplete() {
        // Moves to the main dispatcher before touching views, then reloads both result lists after
        // the refresh started in onCreate.
        CoroutineScope(Dispatchers.Main).launch {
            binding.loadingView.visibility = View.GONE

            viewModel.loadBatteryResults()
            viewModel.loadTestResults()
        }
    }

    override fun onResume() {
        super.onResume()

        // The static isRegistered flag is shared by all instances, so only one activity at a time
        // registers the screening receiver, and only that activity's field is non-null.
        if(screeningReceiver == null) {
            if (!OnScreeningCompleteReceiver.isRegistered) {
                screeningReceiver = OnScreeningCompleteReceiver()
                registerReceiver(
                    screeningReceiver,
                    ScreeningCompleteReceiver.intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )

                OnScreeningCompleteReceiver.isRegistered = true
            }
        }

        // Each instance registers its own JSON receiver once, for a broadcast not exported to
        // other apps.
        if(jsonReceiver == null) {
            jsonReceiver = JsonToDbService.JsonReceiver()
            registerReceiver(
                jsonReceiver,
                IntentFilter("com.dorvilio.staging.json_complete"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Removes the listener that setupViewPager added; onResume does not add it again.
        binding.tabs.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Clears the screening flag only when this instance was the one that registered, so another
     * activity may register next.
     */
    override fun onDestroy() {
        AssessmentRepositoryImpl.removeListener(this)

        screeningReceiver?.let {
            unregisterReceiver(it)
            OnScreeningCompleteReceiver.isRegistered = false
            screeningReceiver = null
        }

        jsonReceiver?.let {
            unregisterReceiver(it)
            jsonReceiver = null
        }

        super.onDestroy()
    }

    companion object
}
