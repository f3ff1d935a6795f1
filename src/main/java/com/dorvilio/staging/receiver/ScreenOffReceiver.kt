/*
 * Broadcast receiver that passes screen-off broadcasts to the listener given at construction.
 */
package com.dorvilio.staging.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenOffReceiver(private val screenOffListener: OnScreenOffListener) : BroadcastReceiver() {

    interface OnScreenOffListener {
        fun onScreenOff()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions delivered here are ignored, so the listener fires only on screen-off.
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            screenOffListener.onScreenOff()
        }
    }
}
