/*
 * Sends a screening-complete broadcast within the app and supplies the matching filter for
 * receivers. Sender and receivers must read the same basePackageExtension, because the action
 * string is built from it each time.
 */
package com.dorvilio.dana.android.api.io.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.annotation.Keep

import kotlin.jvm.JvmStatic

@Keep
abstract class ScreeningCompleteReceiver : BroadcastReceiver() {

    private var mContext: Context? = null

    /**
     * Keeps the latest context; subclasses overriding onReceive decide what to do with the
     * broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        mContext = context
    }

    @Keep
    companion object {

        /**
         * Appended to the action, so each app receives only its own broadcasts.
         */
        var basePackageExtension = ""

        private const val INTENT_ACTION = "com.dana.screening_complete"

        /**
         * This is a getter rather than a stored value, so a change to basePackageExtension affects
         * later filters and sends. For example, ".x" gives "com.dana.screening_complete.x".
         */
        private val broadcastAction get() = "$INTENT_ACTION$basePackageExtension"

        @get:Keep
        val intentFilter get() = IntentFilter(broadcastAction)

        @JvmStatic
        fun sendBroadcast(intent: Intent, context: Context) {
            // Any action already on the intent is overwritten, and setPackage limits delivery to
            // this app's package.
            intent.action = broadcastAction
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }
}
