/*
 * Builds the dialog in onCreateDialog from the three arguments set by newInstance: title becomes
 * the dialog title, label becomes the field's hint, and prefix becomes its starting text. The text
 * field is created in code and added to the inflated layout's root. Cancel only dismisses the
 * dialog, and no result is sent.
 */
package com.dorvilio.staging.shared.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorvilio.staging.databinding.FragmentDialogSaveBinding
import com.dorvilio.staging.full.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for a name that starts with the given prefix; OK hands it to the target fragment's
 * onActivityResult under its request code, as the extra "testName".
 */
class SaveDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val binding = FragmentDialogSaveBinding.inflate(LayoutInflater.from(requireContext()))
        val nameView = EditText(requireContext()).apply {
            hint = args.getString(ARG_LABEL)
            setText(args.getString(ARG_PREFIX))
            // Places the cursor after the prefix so typing continues from there. For the prefix
            // "Test_", the cursor sits at 5.
            setSelection(text.length)
        }
        binding.root.addView(nameView)
        return MaterialAlertDialogBuilder(requireContext(), R.style.DanaAlertDialogStyle)
            .setTitle(args.getString(ARG_TITLE))
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ ->
                val data = Intent().putExtra("testName", nameView.text.toString())
                // With no target fragment set, the entered name is discarded without any notice.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_PREFIX = "prefix"
        private const val ARG_LABEL = "label"

        /**
         * The arguments are kept in the Bundle, so they survive recreation of the fragment.
         */
        fun newInstance(title: String, prefix: String, label: String) = SaveDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_PREFIX to prefix, ARG_LABEL to label)
        }
    }
}
