/*
 * Hosts the main staging screen. It copies the user, organization and role from the launching
 * intent into the view model, builds the toolbar and navigation drawer, and swaps fragments in the
 * container as menu items are chosen. In the "full" flavor the drawer is locked closed. Otherwise
 * the menu is pruned by build config and by the organization's edit restrictions, and
 * viewModel.loaded is set to true, which hasFullAccess reports. Broadcast receivers are registered
 * in onResume and released in onDestroy or before a restart, and a companion flag tracks whether a
 * screening receiver is registered across instances. Global CSV exports go from the subject
 * fragment's callback through the notification permission step and the view model's live data,
 * then to a file and a notification.
 */
package com.dorvilio.staging.staging

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver
import com.dorvilio.dana.android.api.io.utils.changeLanguage
import com.dorvilio.staging.aboutdana.AboutDanaFragment
import com.dorvilio.staging.battery.BatteryFragment
import com.dorvilio.staging.data.repository.AssessmentRepositoryImpl
import com.dorvilio.staging.databinding.ActivityStagingBinding
import com.dorvilio.staging.documentation.DocumentationFragment
import com.dorvilio.staging.edittest.TestFragment
import com.dorvilio.staging.exports.CsvExportManager
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.MenuHelper
import com.dorvilio.staging.helper.ResumeHelper
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.privacypolicy.PrivacyPolicyFragment
import com.dorvilio.staging.receiver.OnScreeningCompleteReceiver
import com.dorvilio.staging.service.JsonToDbService
import com.dorvilio.staging.shared.base.BaseActivity
import com.dorvilio.staging.shared.dialogs.FDAAlertDialogFragment
import com.dorvilio.staging.shared.dialogs.NonSkippableDialogFragment
import com.dorvilio.staging.subjects.SubjectFragment
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.NotificationManager
import com.dorvilio.staging.utils.ProgressDialog
import com.dorvilio.staging.utils.Result
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the drawer's item listener, receives global export requests from SubjectFragment, and
 * receives the repository's download-complete callback.
 */
class StagingActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    SubjectFragment.ExportsInteractionListener,
    AssessmentRepositoryImpl.InformationDownloadListener {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivityStagingBinding
    private val viewModel: StagingViewModel by viewModel()
    /**
     * Kept so that a back press can check whether the alert is still on screen.
     */
    private var fdaAlertDialog: FDAAlertDialogFragment? = null
    /**
     * Set in setupToolbar for non-full flavors or in setupDrawerAndHeader for "full", so every
     * drawer call goes through the null-safe operator.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * Non-null only while this instance holds a registration.
     */
    private var screeningReceiver: OnScreeningCompleteReceiver? = null
    private var jsonReceiver: JsonToDbService.JsonReceiver? = null
    /**
     * Assigned only by setupNavigationMenu, so it stays null in the "full" flavor, and header
     * setup and menu unchecking are skipped there.
     */
    private var navigationView: NavigationView? = null
    private var toolbarTitle: TextView? = null
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStagingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These extra keys must match the ones restartActivity writes, so that a language restart
        // keeps the same session.
        viewModel.user = intent.getParcelableExtra("user")
        viewModel.organization = intent.getParcelableExtra("org")
        viewModel.role = intent.getStringExtra("roleId")

        // Must run before setupDrawerAndHeader, because for non-full flavors it is what assigns
        // drawerLayout, and the header code later attaches a listener to it.
        setupToolbar()
        setupDrawerAndHeader()
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second SubjectFragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SubjectFragment())
                .commit()
        }
        showNonSkippableAlert()
        checkForPendingAssessments()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        toolbarTitle?.text = getString(R.string.nav_item_subjects)

        // Only non-full flavors get the hamburger indicator and the drawer toggle.
        if (!viewModel.isBuildFlavor("full")) {
            drawerLayout = findViewById(R.id.drawer)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            val actionBarDrawerToggle =
                ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.action_save,
                    R.string.action_settings,
                )
            drawerLayout?.addDrawerListener(actionBarDrawerToggle)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            // Aligns the indicator with the drawer's current open or closed state.
            actionBarDrawerToggle.syncState()
        }
    }

    private fun setupDrawerAndHeader() {
        val userName = viewModel.getUsername()
        if (viewModel.isBuildFlavor("full")) {
            // In the "full" flavor setupToolbar skipped the lookup, so the drawer is fetched here
            // only to lock it.
            if (drawerLayout == null) {
                drawerLayout = findViewById(R.id.drawer)
            }
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            setupNavigationMenu()
            // This flag is what hasFullAccess returns and one of the conditions forceShowNavDrawer
            // checks.
            viewModel.loaded = true
        }

        // Skipped in the "full" flavor, where navigationView is never assigned.
        navigationView?.let {
            val headerView = it.getHeaderView(0)
            val sessionTextView = headerView?.findViewById<TextView>(R.id.username)
            sessionTextView?.text = viewModel.getRoleName(this)
            val emailTextView = headerView?.findViewById<TextView>(R.id.email)
            emailTextView?.text = userName
            val watermark = headerView?.findViewById<View>(R.id.bgImage)
            watermark?.alpha = 0.1f
            navigationView?.setNavigationItemSelectedListener(this)
            drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(drawerView: View) {
                }

                // Each time the drawer closes, the subject list reloads if SubjectFragment is in
                // the container.
                override fun onDrawerClosed(drawerView: View) {
                    refreshSubjectFragment()
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            })
        }
    }

    private fun setupNavigationMenu() {
        navigationView = findViewById(R.id.navigationView)
        navigationView?.let {
            val menu: Menu? = it.menu
            if (menu != null) {
                // Removals happen before the restriction pass, so the tests item may already be
                // gone there; that is why those lookups are null-safe.
                if (BuildConfigUtils.isTestsDisabled()) {
                    val testsItem = menu.findItem(R.id.tests)
                    menu.removeItem(testsItem.itemId)
                }
                if (!BuildConfigUtils.isResultsEnabled()) {
                    val resultsItem = menu.findItem(R.id.results)
                    menu.removeItem(resultsItem.itemId)
                }
                // "BATTERY" removes batteries, "TEST" removes tests, and "ALL" removes both. Any
                // other value, including null, leaves both items in place.
                val restrictEdits = viewModel.organization?.restrictEdits
                when (restrictEdits) {
                    "BATTERY" -> {
                        val batteriesLockItem = menu.findItem(R.id.batteries)
                        menu.removeItem(batteriesLockItem.itemId)
                    }

                    "TEST" -> {
                        val testsLockItem = menu.findItem(R.id.tests)
                        testsLockItem?.let { menu.removeItem(it.itemId) }
                    }

                    "ALL" -> {
                        val batteriesLockItem = menu.findItem(R.id.batteries)
                        menu.removeItem(batteriesLockItem.itemId)
                        val testsLockItem = menu.findItem(R.id.tests)
                        testsLockItem?.let { menu.removeItem(it.itemId) }
                    }
                }
                // Runs after the removals, so the typeface is applied only to the items that
                // remain.
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    MenuHelper.applyTypeface(this, menuItem)
                }
            }
        }
    }

    private fun forceShowNavDrawer() {
        // The drawer opens after the pause when results are enabled and the default locale's
        // language is "ar", or when loaded is true; otherwise it stays closed. lifecycleScope
        // drops the pending open if the activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            if (BuildConfigUtils.isResultsEnabled() && Locale.getDefault().language == "ar") {
                drawerLayout?.openDrawer(Gravity.START)
            } else if (viewModel.loaded) {
                drawerLayout?.openDrawer(Gravity.START)
            }
        }
    }

    override fun onResume() {
        // A new receiver is registered only if this instance has none and the companion flag shows
        // no other registration. Otherwise setLockOnResume gets true unless this instance's
        // receiver has received a result. For example, a resume with a receiver but no result
        // passes true, and so does one where another instance holds the receiver.
        if (screeningReceiver == null && !OnScreeningCompleteReceiver.isRegistered) {
            screeningReceiver = OnScreeningCompleteReceiver()
            registerReceiver(
                screeningReceiver,
                ScreeningCompleteReceiver.intentFilter,
                Context.RECEIVER_EXPORTED
            )
            OnScreeningCompleteReceiver.isRegistered = true
        } else {
            setLockOnResume(!(screeningReceiver != null && screeningReceiver!!.resultReceived))
        }
        // Registered once per instance, and not exported, so other apps cannot deliver this action
        // to it.
        if (jsonReceiver == null) {
            jsonReceiver = JsonToDbService.JsonReceiver()
            registerReceiver(
                jsonReceiver,
                IntentFilter("com.dorvilio.staging.json_complete"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // Registration happens before super.onResume.
        super.onResume()
    }

    fun hasFullAccess(): Boolean = viewModel.loaded

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // All items are cleared first so that only the tapped item stays highlighted.
        navigationView?.let { nav ->
            MenuHelper.uncheckAllItems(nav)
        }
        menuItem.isChecked = true

        when (menuItem.itemId) {
            R.id.subjects -> {
                showFragment(R.string.nav_item_subjects, SubjectFragment())
            }

            // The results item toggles the app language and restarts the activity; it does not
            // show a fragment.
            R.id.results -> {
                switchLanguage()
            }

            R.id.tests -> {
                showFragment(R.string.nav_item_edit_test, TestFragment())
            }

            R.id.batteries -> {
                showFragment(R.string.nav_item_edit_battery, BatteryFragment())
            }

            R.id.menu_privacy_policy -> {
                showPrivacyPolicy()
            }

            R.id.menu_about -> {
                showFragment(R.string.menu_item_about, AboutDanaFragment())
            }

            R.id.menu_documentation -> {
                showFragment(R.string.menu_item_documentation, DocumentationFragment())
            }

            // Logout is delegated to lockApp with false.
            R.id.menu_logout -> {
                lockApp(false)
            }
        }
        // Returning true for every item keeps the tapped item shown as selected.
        return true
    }

    override fun onDownloadComplete() {
        // Hides the loading view on the main dispatcher, because views may only be changed on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun checkForPendingAssessments() {
        // With no network, no refresh starts and no listener is added, so the loading view is
        // simply hidden. The listener added here is removed in onDestroy.
        if (ApiNetworking.isNetworkAvailable(this@StagingActivity)) {
            viewModel.refreshAssessments()
            binding.loadingView.visibility = View.VISIBLE
            AssessmentRepositoryImpl.addListener(this@StagingActivity)
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun switchLanguage() {
        // "isArabic" defaults to false, so the first switch goes to "ar". If it is true, the
        // target is "en" and false is stored.
        val sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        val currentLanguage = sharedPreferences.getBoolean("isArabic", false)
        val newLanguage = if (currentLanguage) "en" else "ar"
        changeLanguage(this, newLanguage)
        drawerLayout?.closeDrawers()
        Toast.makeText(this, "New Lang is $newLanguage", Toast.LENGTH_SHORT).show()
        // The flag is saved before restartActivity, so the new instance sees the updated value on
        // the next switch.
        sharedPreferences.edit { putBoolean("isArabic", !currentLanguage) }
        restartActivity()
    }

    private fun showFragment(titleResId: Int, fragment: Fragment) {
        toolbarTitle?.setText(titleResId)
        // Uses replace without adding to the back stack, so onBackPressed handles the return to
        // subjects itself.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        drawerLayout?.closeDrawers()
    }

    private fun showPrivacyPolicy() {
        showFragment(R.string.menu_item_privacy_policy, PrivacyPolicyFragment())
    }

    override fun onGlobalExport() {
        // The flag is set to true before the permission request, and processExport resets it to
        // false once the export starts.
        setPermissionGranted(true)
        runWithNotificationPermission {
            processExport()
        }
    }

    private fun processExport() {
        setPermissionGranted(false)
        showExportProgress()
        // Earlier observers are removed so that repeated exports don't each write a file for the
        // same emission.
        viewModel.csvGlobalExportLiveData.removeObservers(this)
        viewModel.csvGlobalExportLiveData.observe(this) {
            progressDialog?.dismiss()
            // Every emission dismisses the dialog, but only a Success writes the CSV and posts a
            // notification, both on the IO dispatcher. The notified file is the returned name
            // inside the app's external "exports" directory.
            if (it is Result.Success) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val fileName = CsvExportManager.processCsvExport(
                        this@StagingActivity,
                        it.data,
                        ExportType.Global
                    )
                    NotificationManager.showCsvExportNotification(
                        this@StagingActivity, fileName, File(
                            getExternalFilesDir("exports"),
                            fileName
                        )
                    )
                }
            }
        }
    }

    private fun showExportProgress() {
        // Any dialog still attached is dismissed before the reference is replaced, so two progress
        // dialogs never stack.
        progressDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
        progressDialog = ProgressDialog().apply {
            configure(
                this@StagingActivity.getString(R.string.exporting),
                this@StagingActivity.getString(R.string.processingExport),
                0,
                true
            )
            show(supportFragmentManager, "")
        }
    }

    private fun showNonSkippableAlert() {
        // Shown only when role setup is needed. On dismissal, the "full" flavor refreshes
        // subjects, then either the resume-battery dialog or the delayed drawer opening follows.
        if (viewModel.needsRoleSetup()) {
            val dialogFragment = FDAAlertDialogFragment()
            fdaAlertDialog = dialogFragment.show(supportFragmentManager) as FDAAlertDialogFragment?
            fdaAlertDialog?.setDismissListener(object :
                NonSkippableDialogFragment.DismissListener {
                override fun onDismissed() {
                    if (viewModel.isBuildFlavor("full")) {
                        refreshSubjectFragment()
                    }
                    if (ResumeHelper.canResume(this@StagingActivity)) {
                        showResumeBatteryDialog()
                    } else {
                        forceShowNavDrawer()
                    }
                }
            })
        }
    }

    private fun refreshSubjectFragment() {
        val containerFrame = supportFragmentManager.findFragmentById(R.id.container)
        // Any other fragment in the container is left as it is.
        if (containerFrame is SubjectFragment) {
            containerFrame.refreshSubjects()
        }
    }

    private fun restartActivity() {
        // The new instance resumes before this one is destroyed, so the receiver is released here
        // for it to register again.
        releaseScreeningReceiver()
        val intent = Intent(this, StagingActivity::class.java)
        // Same keys onCreate reads, plus "hasFullAccess" carrying the loaded flag.
        intent.putExtra("roleId", viewModel.role)
        intent.putExtra("user", viewModel.user)
        intent.putExtra("org", viewModel.organization)
        intent.putExtra("hasFullAccess", viewModel.loaded)
        startActivity(intent)
        // Finishing removes the old instance, so back does not return to the previous language.
        finish()
    }

    override fun onBackPressed() {
        val title = toolbarTitle?.text.toString()
        // Back presses are ignored while the toolbar shows the results title.
        if (title == resources.getString(R.string.nav_item_results)) return
        val containerFrame = supportFragmentManager.findFragmentById(R.id.container)

        when {
            // Enabled dispatcher callbacks take precedence over the drawer and fragment handling
            // below.
            onBackPressedDispatcher.hasEnabledCallbacks() -> onBackPressedDispatcher.onBackPressed()
            containerFrame is SubjectFragment -> {
                if (binding.drawer.isDrawerOpen(Gravity.START)) {
                    binding.drawer.closeDrawer(Gravity.START)
                } else {
                    // With SubjectFragment shown and the drawer closed, the activity exits only
                    // when no FDA alert is on screen.
                    if (fdaAlertDialog == null || fdaAlertDialog?.isDialogShowing() != true) {
                        super.onBackPressed()
                    }
                }
            }
            else -> {
                // Any other fragment goes back to subjects. The loop checks item 0 and unchecks
                // items up to, but not including, the last index. With 6 items, indices 0 to 4 are
                // set and item 5 is left untouched.
                showFragment(R.string.nav_item_subjects, SubjectFragment())
                navigationView?.menu?.let { menu ->
                    val lastVisibleIndex = (0 until menu.size()).last()
                    for (i in 0 until lastVisibleIndex) {
                        menu.getItem(i)?.isChecked = (i == 0)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home indicator opens the drawer instead of navigating up.
            drawerLayout?.openDrawer(Gravity.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun releaseScreeningReceiver() {
        // Only the instance holding the receiver unregisters it, and clearing the companion flag
        // lets the next instance register in onResume.
        if (screeningReceiver != null) {
            unregisterReceiver(screeningReceiver)
            OnScreeningCompleteReceiver.isRegistered = false
            screeningReceiver = null
        }
    }

    override fun onDestroy() {
        // Detaching stops the repository from calling onDownloadComplete on a destroyed activity.
        AssessmentRepositoryImpl.removeListener(this)
        releaseScreeningReceiver()
        if (jsonReceiver != null) {
            unregisterReceiver(jsonReceiver)
            jsonReceiver = null
        }
        super.onDestroy()
    }
}
