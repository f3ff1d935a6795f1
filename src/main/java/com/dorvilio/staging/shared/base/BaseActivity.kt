/*
 * Sends the user to LoginActivity when the app returns from the background, and runs actions that
 * wait on storage and notification permission requests. homePressed and lastPauseTime live in the
 * companion, so every instance shares them across activity switches. onPause records the time and
 * whether another app is on top. onResume then locks if Home or Recents was pressed, or if the
 * pause lasted at least two seconds. The permission methods set requestPending and
 * permissionGranted before a system dialog opens, so the pause and resume that the dialog causes
 * are not treated as leaving the app.
 */
package com.dorvilio.staging.shared.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.HardwareButtonWatcher
import com.dorvilio.staging.helper.ResumeHelper
import com.dorvilio.staging.login.LoginActivity
import com.dorvilio.staging.login.eula.EulaFragment
import com.dorvilio.staging.receiver.ScreenOffReceiver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), HardwareButtonWatcher.OnHomePressedListener,
    ScreenOffReceiver.OnScreenOffListener {
    companion object {
        private var homePressed = false
        private var lastPauseTime: Long = 0
    }

    private var hardwareButtonWatcher: HardwareButtonWatcher? = null
    private var screenOffReceiver: ScreenOffReceiver? = null
    private var permissionGranted = false
    private var requestPending = false
    /**
     * Action to run once the permissions are granted. It is cleared after it runs and kept, but
     * not run, when a request is denied.
     */
    private var pendingAction: (() -> Unit)? = null

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            Timber.d("Notifications permission granted")
            permissionGranted = true
            requestPending = true
            pendingAction?.invoke()
            pendingAction = null
        } else {
            Timber.d("Notifications permission denied")
        }
    }

    /**
     * While true, each pause and resume forces lockOnResume back to true.
     */
    private var lockOnRecents = true
    private var lockOnResume = true

    private fun isLockTaskMode(): Boolean =
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE

    /**
     * Compares the package of the top activity in the most recent task with this app's package. An
     * empty task list gives false, and a missing top activity gives true because null never equals
     * the package name.
     */
    private fun isAnotherAppOnTop(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = manager.getRunningTasks(1)
        if (runningTaskInfo.isNotEmpty()) {
            val componentInfo = runningTaskInfo.firstOrNull()?.topActivity
            return componentInfo?.packageName != context.packageName
        }
        return false
    }

    /**
     * Uses CLEAR_TOP instead of NEW_TASK while the device is in lock task mode. isLock adds the
     * lockout extra.
     */
    private fun navigateToLogin(isLock: Boolean) {
        Intent(this, LoginActivity::class.java).apply {
            flags =
                (if (isLockTaskMode()) Intent.FLAG_ACTIVITY_CLEAR_TOP
                else Intent.FLAG_ACTIVITY_NEW_TASK) or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (isLock) {
                putExtra("lockout", "1")
            }
            startActivity(this)
        }
    }

    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * On grant, Android 13 and later go on to the notification check, while older versions run the
     * action directly. On denial, the user sees the rationale dialog or the dialog that leads to
     * settings, depending on whether Android still offers a rationale.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkNotificationPermission()
            } else {
                permissionGranted = true
                requestPending = true
                pendingAction?.invoke()
                pendingAction = null
            }
        } else {
            val showRationale = shouldShowRequestPermissionRationale(storagePermission)
            when {
                showRationale -> showStorageRationale()
                showRationale.not() -> showStorageDeniedDialog()
            }
        }
    }

    /**
     * OK asks again with the stored action, or an empty one if none is stored. Cancel only closes
     * the dialog and leaves the action pending.
     */
    private fun showStorageRationale() {
        val builder = MaterialAlertDialogBuilder(this, R.style.DanaAlertDialogStyle)
            .setTitle(R.string.storage_perm_title)
            .setMessage(R.string.storage_perm_reason)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                requestStoragePermission(storagePermission, pendingAction ?: {})
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
        builder.show()
    }

    private fun showStorageDeniedDialog() {
        MaterialAlertDialogBuilder(this, R.style.DanaAlertDialogStyle)
            .setTitle(R.string.storage_perm_title)
            .setMessage(R.string.storage_perm_reason_denied)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, 5)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * From Android 13 on, only notification permission gates the action and storage is never
     * checked. Below that, a missing storage grant goes through the storage launcher first.
     */
    protected fun runWithNotificationPermission(action: () -> Unit) {
        val permission = storagePermission
        // Both flags are set first, so the resume after the permission dialog skips both lock
        // checks.
        requestPending = true
        permissionGranted = true
        pendingAction = action
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            checkNotificationPermission()
        } else {
            storagePermissionLauncher.launch(permission)
        }
    }

    /**
     * True when this activity is not the root of its task but was started by a launcher MAIN
     * intent.
     */
    fun isAppLaunch(): Boolean {
        return !isTaskRoot
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.action != null
                && intent.action == Intent.ACTION_MAIN
    }

    /**
     * Inside LoginActivity this navigates only from EulaFragment and does nothing on any other
     * screen. Every other activity always navigates.
     */
    fun lockApp(isLock: Boolean) {
        if (this is LoginActivity) {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            when ((navController.currentDestination as? FragmentNavigator.Destination)?.className) {
                EulaFragment::class.java.name -> {
                    navigateToLogin(isLock)
                }
                else -> {
                }
            }
        } else {
            navigateToLogin(isLock)
        }
    }

    /**
     * Below Android 13 the action runs at once. From 13 on, it runs when notification permission
     * is already held, or later from the launcher callback after a grant.
     */
    protected fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionGranted = true
            requestPending = true
            pendingAction?.invoke()
            pendingAction = null
        } else {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            when {
                ContextCompat.checkSelfPermission(
                    this, permission
                ) == PackageManager.PERMISSION_GRANTED -> {
                    permissionGranted = true
                    requestPending = true
                    pendingAction?.invoke()
                    pendingAction = null
                }
                else -> {
                    notificationPermissionLauncher.launch(permission)
                }
            }
        }
    }

    /**
     * The launcher starts only when the permission is missing. If the permission is already held,
     * block is not run here and stays in pendingAction.
     */
    protected fun requestStoragePermission(permission: String, block: () -> Unit) {
        pendingAction = block
        requestPending = true
        permissionGranted = true
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            storagePermissionLauncher.launch(permission)
        }
    }

    /**
     * Lets a subclass exempt the next resume from the two-second check, since onResume reads this
     * flag and then clears it.
     */
    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
    }

    protected fun setLockOnRecents(lock: Boolean) {
        lockOnRecents = lock
    }

    protected fun setLockOnResume(lock: Boolean) {
        lockOnResume = lock
    }

    override fun onScreenOff() {
        lockApp(lockOnResume)
    }

    /**
     * The dialog cannot be cancelled. Resuming the test turns lockOnResume off, and discarding
     * clears the saved partial test.
     */
    protected fun showResumeBatteryDialog() {
        MaterialAlertDialogBuilder(this, R.style.DanaAlertDialogStyle)
            .setTitle(R.string.resume_battery_dialog_title)
            .setMessage(R.string.resume_battery_dialog_message)
            .setPositiveButton(R.string.resume_battery_dialog_positive_text) { dialog, which ->
                ResumeHelper.startResumableTest(this@BaseActivity) {
                    lockOnResume = false
                }
            }
            .setNegativeButton(R.string.discard) { dialog, which ->
                PartialTestHelper.clear(this)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The first press only marks homePressed, so the next resume locks. A second press while the
     * flag is still set locks at once.
     */
    override fun onRecentAppsPressed() {
        Timber.i("onRecentAppsPressed()")
        if (lockOnRecents) {
            lockOnResume = true
        }
        if (homePressed) {
            lockApp(lockOnResume)
        } else {
            homePressed = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hardwareButtonWatcher = HardwareButtonWatcher(this)
        hardwareButtonWatcher?.setListener(this)
        // Zeroing the pause time skips the two-second check until the next onPause records a new
        // time.
        if (!isAppLaunch()) {
            lastPauseTime = 0L
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is created once in onResume and kept through pauses, so it is unregistered
        // only here.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver)
            screenOffReceiver = null
        }
    }

    override fun onHomePressed() {
        Timber.i("onHomePressed()")
        homePressed = true
    }

    override fun onPause() {
        super.onPause()
        hardwareButtonWatcher?.unregister()
        if (lockOnRecents) lockOnResume = true
        // Another app on top counts like Home, so the next resume locks even within two seconds.
        if (isAnotherAppOnTop(this@BaseActivity)) {
            homePressed = true
        }
        lastPauseTime = System.currentTimeMillis()
        Timber.i("onPause lastPauseTime = $lastPauseTime")
    }

    override fun onResume() {
        super.onResume()
        hardwareButtonWatcher?.register()
        if (screenOffReceiver == null) {
            screenOffReceiver = ScreenOffReceiver(this@BaseActivity)
            registerReceiver(
                screenOffReceiver,
                IntentFilter(Intent.ACTION_SCREEN_OFF),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // A pending request means this resume follows a permission dialog, so the Home state is
        // cleared without locking.
        if (homePressed && !requestPending) {
            homePressed = false
            lockApp(lockOnResume)
        }
        if (requestPending) {
            homePressed = false
        }
        requestPending = false
        // Lock again when the app stayed in the background for two seconds or more
        if (lastPauseTime > 0L && !permissionGranted) {
            // Example: paused at 10,000 ms and resumed at 12,500 ms gives 2,500, which is at least
            // 2,000 and locks. Resuming at 11,500 gives 1,500 and does not lock.
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastPauseTime >= 2_000L) {
                lockApp(lockOnResume)
            }
            Timber.i("currentTime = %s", currentTime)
            permissionGranted = false
        }
        // The permission flag likewise exempts a single resume only.
        permissionGranted = false
        // Turns locking back on for the next return, undoing a false set by the resume dialog or
        // by setLockOnResume, unless Recents locking is off.
        if (lockOnRecents) lockOnResume = true
    }
}
