/*
 * Runs a battery with an extra intro step and start-message step before the first test when no ui
 * is attached; otherwise it hands the intro to the ui. With no ui, onContinuePressed walks the
 * flags introPending and then startPending, and each press moves one stage forward until later
 * presses fall through to the parent. The continue button is shown only once the battery name has
 * loaded, which titleSet records.
 */
package com.dorvilio.dana.android.api.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.utils.ApiModule

import java.util.UUID

import timber.log.Timber

class BatteryActivity : AltRunBatteryActivity() {

    private var startPending = false
    private var titleSet = false
    private var introPending = false
    /**
     * Posting to the handler runs startRun after the INTRO event callback returns instead of
     * inside it.
     */
    private fun onIntroFinished() {
        handler.post {
            startRun()
        }
    }

    private fun startRun() {
        startTest(0, false)
    }

    /**
     * titleSet is cleared before the parent setup, and only onBatteryNameLoaded sets it again.
     * Without a ui, the main layout stays hidden behind the intro message until continue is
     * pressed.
     */
    override fun setupViews() {
        titleSet = false
        super.setupViews()
        if (ui == null) {
            mainLayout.visibility = View.GONE
            val introMessage = findViewById<TextView>(R.id.G0)
            introMessage.setText(R.string.Q4)
            introMessage.visibility = View.VISIBLE
            showMessageScreen(true)
            introPending = true
            continueButton.setText(R.string.F)
        }
    }

    override fun onBatteryNameLoaded(name: String) {
        titleSet = true
        ui?.run {
            setTitle(name)
            fireUiEvent(
                Ui.Event(
                    Ui.Event.Source.INTRO,
                    ::onIntroFinished
                )
            )
        } ?: run {
            // Without a ui, the arrival of the name is what reveals and enables the continue
            // button.
            continueButton.setVisibility(View.VISIBLE)
            continueButton.setEnabled(true)
        }
    }

    override fun onContinuePressed() {
        if (introPending) {
            Timber.i("Continue pressed on intro message")
            findViewById<View>(R.id.G0).visibility = View.GONE
            mainLayout.visibility = View.VISIBLE
            showMessageScreen(true)
            introPending = false
            startPending = true
            continueButton.setText(R.string.H)
            // If the name has not loaded yet, the button stays hidden here, and
            // onBatteryNameLoaded shows it later.
            if (!titleSet) {
                continueButton.visibility = View.GONE
            }
            if (titleSet) {
                continueButton.visibility = View.VISIBLE
            }
        } else if (startPending) {
            Timber.i("Continue pressed on start message")
            startPending = false
            showMessageScreen(false)
            startTest(idx = 0, userAdvanced = false)
        } else {
            Timber.i("Continue pressed")
            super.onContinuePressed()
        }
    }

    override fun onBatteryCompleted(result: UUID) {
        Timber.i("Battery Completed")
        completeBattery()
    }


    companion object {

    }

    /**
     * Any cancelled result cancels this activity too and logs the run as interrupted. Only request
     * code 2 with any other result finishes with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            ApiModule.logInterruptedEvent(runInfo)

        } else if (requestCode == 2) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


}
