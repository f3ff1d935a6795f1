/*
 * Turns system-dialog close broadcasts into home-key and recent-apps callbacks. setListener stores
 * the listener and creates the receiver, so register and unregister do nothing until it has been
 * called. The receiver reads the reason extra and matches it against the constants in
 * HardwareButtonWatcherKt.
 */
package com.dorvilio.staging.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import timber.log.Timber

class HardwareButtonWatcher(private val mContext: Context) {
    private var listener: OnHomePressedListener? = null
    private var receiver: InnerReceiver? = null

    interface OnHomePressedListener {
        fun onHomePressed()
        fun onRecentAppsPressed()
    }

    fun setListener(listener: OnHomePressedListener) {
        this.listener = listener
        // Each call builds a fresh receiver, replacing the one that register and unregister act
        // on.
        receiver = InnerReceiver()
    }

    inner class InnerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Broadcasts with no reason extra, or with a reason other than the two handled below,
            // produce no callback.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (reason != null) {
                    Timber.e("action: $action, reason: $reason")
                    if (listener != null) {
                        when (reason) {
                            SYSTEM_DIALOG_REASON_HOME_KEY ->
                                listener?.onHomePressed()

                            SYSTEM_DIALOG_REASON_RECENT_APPS ->
                                listener?.onRecentAppsPressed()
                        }
                    }
                }
            }
        }
    }

    fun register() {
        if (receiver != null) {
            val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // RECEIVER_NOT_EXPORTED keeps the receiver from taking broadcasts from other apps.
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    fun unregister() {
        if (receiver != null) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so pair this with an earlier register.
            mContext.unregisterReceiver(receiver)
        }
    }
}
