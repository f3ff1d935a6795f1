/*
 * Shows the stack trace of a Throwable passed in the starting intent under the key "THROWABLE",
 * also logging it as an error, and finishes the activity when the user taps the close view.
 */
package com.dorvilio.dana.android.api

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.dorvilio.dana.android.api.ui.TestActivity

import timber.log.Timber

class ErrorDialog : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        Timber.i("Starting ErrorDialog")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m)
        // The extra is read through TestActivity.extractSerializable and cast to a nullable
        // Throwable, so a missing extra reaches the logging and the text view as null.
        val throwable = TestActivity.extractSerializable(Throwable::class.java, intent, "THROWABLE") as Throwable?
        Timber.e(Log.getStackTraceString(throwable))
        val errorText = findViewById<TextView>(R.id.J0)
        errorText.text = Log.getStackTraceString(throwable)
        val sendClose = findViewById<View>(R.id.n)
        var errorActivity: ErrorDialog = this
        // A tap calls closeDialog, which finishes the captured activity.
        sendClose.setOnClickListener { v -> closeDialog(errorActivity, v) }

    }

    /**
     * Allows the user to close the dialog
     */
    private fun closeDialog(activity: ErrorDialog, v: View?) {
        activity.finish()
    }
}
