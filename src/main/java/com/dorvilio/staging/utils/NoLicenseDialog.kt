/*
 * Shows a non-cancelable license error dialog that can send the user to one of two store listings.
 * Callers pick the mode with showLicenseAvailable or showModularLicenseAvailable, either before or
 * after the dialog is created. Each sets a flag, and onCreateDialog replays the flagged modes once
 * the views exist.
 */
package com.dorvilio.staging.utils

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvilio.staging.full.R

class NoLicenseDialog : DialogFragment() {
    private var messageTextView: TextView? = null
    private var positiveButton: TextView? = null
    private var playStoreView: TextView? = null

    /**
     * These flags outlive the views, so a mode chosen before onCreateDialog is still applied.
     */
    private var modularLicenseAvailable = false
    private var licenseAvailable = false

    private fun onPositiveClick(view: View) {
        dismiss()
    }

    private fun onOpenBrainVitalStore(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorvilio.staging.brainVital"))
        startActivity(intent)
    }

    private fun onOpenFullStore(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorvilio.staging.full"))
        startActivity(intent)
    }

    fun showLicenseAvailable() {
        licenseAvailable = true
        // Before onCreateDialog the views are null. These safe-call assignments are then skipped,
        // right-hand sides included, and only the flag takes effect.
        playStoreView?.visibility = View.VISIBLE
        messageTextView?.visibility = View.VISIBLE

        messageTextView?.text = requireContext().getString(R.string.bv_license_available)
        playStoreView?.setOnClickListener { view -> onOpenBrainVitalStore(view) }
    }

    fun showModularLicenseAvailable() {
        modularLicenseAvailable = true
        playStoreView?.visibility = View.VISIBLE
        messageTextView?.visibility = View.VISIBLE

        messageTextView?.text = requireContext().getString(R.string.modular_license_available)
        playStoreView?.setOnClickListener { view -> onOpenFullStore(view) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // A transparent window background means only the inflated layout's own background shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutInflater = LayoutInflater.from(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_license_error, null)

        messageTextView = contentView.findViewById(R.id.messageTwo)
        playStoreView = contentView.findViewById(R.id.viewInPlayStore)
        positiveButton = contentView.findViewById(R.id.positiveButton)
        positiveButton?.text = requireContext().getString(R.string.ok)
        positiveButton?.setOnClickListener { view -> onPositiveClick(view) }

        // Back presses and outside touches are both disabled, so only the OK button dismisses the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)

        if (modularLicenseAvailable) {
            showModularLicenseAvailable()
        }

        // This runs after the modular branch, so if both flags are set, the message and store link
        // from showLicenseAvailable win.
        if (licenseAvailable) {
            showLicenseAvailable()
        }

        return dialog
    }
}
