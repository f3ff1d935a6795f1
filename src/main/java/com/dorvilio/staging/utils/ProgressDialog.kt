/*
 * Shows a modal dialog with an optional icon, title, message, progress bar and up to two text
 * buttons. Callers set content through configure and the button setters, which only store values.
 * onCreateDialog later inflates the layout and applies those values, so the setup calls must come
 * before the dialog is shown. A button click reports to the single stored listener and then
 * dismisses the dialog, and the back key and outside touches never close it.
 */
package com.dorvilio.staging.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dorvilio.staging.full.R

class ProgressDialog : DialogFragment() {

    /**
     * These view references stay null until onCreateDialog inflates the layout, so every use goes
     * through a safe call.
     */
    private var progressBar: ProgressBar? = null
    private var icon: ImageView? = null
    private var messageView: TextView? = null
    private var titleView: TextView? = null
    private var buttonsLayout: LinearLayout? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null

    private var spannedMessage: Spanned? = null
    /**
     * Zero means no icon: the image view is hidden instead of loaded.
     */
    private var iconResId: Int = 0
    /**
     * One listener serves both buttons, so whichever setter ran last receives both onPositiveClick
     * and onNegativeClick.
     */
    private var listener: ProgressDialogListener? = null
    private var message: String = ""
    private var title: String = ""
    private var cancelable: Boolean = true
    private var positiveText: String = ""
    private var negativeText: String = ""

    fun configure(title: String, message: String, iconResId: Int, cancelable: Boolean) {
        this.title = title
        this.message = message
        this.iconResId = iconResId
        this.cancelable = cancelable
    }

    fun setNegativeButton(text: String, listener: ProgressDialogListener) {
        this.negativeText = text
        this.listener = listener
    }

    fun setPositiveButton(text: String, listener: ProgressDialogListener?) {
        this.positiveText = text
        // Updates the label directly when the view already exists; otherwise the stored text is
        // applied when the dialog is created.
        positiveButton?.text = text
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_progress,
            null
        )
        titleView = view.findViewById<View>(R.id.dialogTitle) as TextView?
        messageView = view.findViewById<View>(R.id.dialogMessage) as TextView?
        icon = view.findViewById<View>(R.id.ivIcon) as ImageView?
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar?
        buttonsLayout = view.findViewById<View>(R.id.buttons) as LinearLayout?
        positiveButton = view.findViewById<View>(R.id.positiveButton) as TextView?
        negativeButton = view.findViewById<View>(R.id.negativeButton) as TextView?
        if (iconResId == 0) {
            icon?.visibility = View.GONE
        } else {
            icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId))
        }
        titleView?.text = title
        messageView?.text = message
        // A spanned message, when present, replaces the plain text set just above.
        if (spannedMessage != null) messageView?.text = spannedMessage
        // Here the cancelable flag only picks the progress bar's visibility: true shows it and
        // false hides it.
        if (cancelable) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
        // A button and the shared row appear only for non-empty text; when both texts are empty,
        // the row keeps whatever visibility the layout gives it.
        if (positiveText != null && positiveText!!.length != 0) {
            buttonsLayout?.visibility = View.VISIBLE
            positiveButton?.visibility = View.VISIBLE
            positiveButton?.text = positiveText
            positiveButton?.setOnClickListener {
                if (listener != null) listener!!.onPositiveClick()
                dismiss()
            }
        }
        if (negativeText != null && negativeText!!.length != 0) {
            buttonsLayout?.visibility = View.VISIBLE
            negativeButton?.visibility = View.VISIBLE
            negativeButton?.text = negativeText
            negativeButton?.setOnClickListener {
                if (listener != null) listener!!.onNegativeClick()
                dismiss()
            }
        }
        // The dialog is always non-cancelable, whatever configure received, so it closes only
        // through a button or a dismiss call.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        return dialog
    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    interface ProgressDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
