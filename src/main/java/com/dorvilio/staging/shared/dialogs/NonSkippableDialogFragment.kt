/*
 * Shows an alert that cannot be cancelled and whose only button confirms it; if it is dismissed
 * before that button is pressed, the user is sent to LoginActivity and the host activity finishes.
 * onCreateDialog builds the dialog once, onClick records confirmation, and onDismiss then picks
 * between the login redirect and the DismissListener callback.
 */
package com.dorvilio.staging.shared.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.LoginActivity
import com.dorvilio.staging.utils.CustomTypefaceSpan
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class NonSkippableDialogFragment<T: NonSkippableDialogFragment<T>> : DialogFragment(),
    DialogInterface.OnClickListener {

    protected abstract val fragmentTag: String
    /**
     * The key is "seen_" plus the subclass tag, e.g. "seen_fda", so each dialog subclass keeps its
     * own flag.
     */
    private val seenPreferenceKey = "seen_$fragmentTag"
    /**
     * Persisted through the Preference delegate under seenPreferenceKey with default false; only
     * onClick writes it.
     */
    private var beenSeen: Boolean by Preference(seenPreferenceKey, false)
    /**
     * Kept in memory only; onDismiss reads it to decide whether to redirect to login.
     */
    private var confirmed = false
    private var alertDialog: AlertDialog? = null

    interface DismissListener {
        fun onDismissed()
    }

    private var dismissListener: DismissListener? = null

    fun show(supportFragmentManager: FragmentManager): NonSkippableDialogFragment<T> {
        // Shows a new instance from createInstance rather than this one, under fragmentTag, and
        // returns that instance.
        val createdDialogFrag = createInstance()
        createdDialogFrag.show(supportFragmentManager, fragmentTag)
        return createdDialogFrag
    }

    @get:StringRes
    protected abstract val titleRes: Int

    fun isDialogShowing(): Boolean{
        return alertDialog?.isShowing ?: false
    }

    /**
     * Creates the dialog fragment instance that [show] displays.
     */
    protected abstract fun createInstance(): NonSkippableDialogFragment<T>

    fun setDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The positive button is the only registered click target, so pressing OK is what marks
        // the dialog confirmed before onDismiss runs.
        confirmed = true
        beenSeen = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissed without confirming: send the user back to login.
        if (!confirmed && activity != null) {
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        } else {
            dismissListener?.onDismissed()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cached so a repeated onCreateDialog call on the same fragment reuses the first dialog.
        if (alertDialog == null) {
            val messageSpannable = SpannableString(getString(titleRes))
            messageSpannable.setSpan(
                CustomTypefaceSpan("", requireContext()),
                0,
                messageSpannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.DanaAlertDialogStyle)
                .setMessage(messageSpannable)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, this)
                .create()
            // Together with setCancelable(false), this blocks back-press and outside-touch
            // dismissal, leaving OK as the usual way out.
            alertDialog?.setCanceledOnTouchOutside(false)
        }

        return alertDialog as AlertDialog
    }
}
