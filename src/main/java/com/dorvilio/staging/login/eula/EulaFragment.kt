/*
 * Shows the license agreement and posts the user's acceptance through the shared LoginViewModel.
 * The view binding exists only between onCreateView and onDestroyView, so requireBinding throws
 * outside that window. When the view is created, the progress indicator animates out, then the
 * scroll view animates in, and only after that are the checkbox and continue button made visible.
 * Ticking the box enables continue. A tap on continue checks connectivity first and shows a dialog
 * instead of posting when offline.
 */
package com.dorvilio.staging.login.eula

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.dorvilio.staging.databinding.FragmentEulaBinding
import com.dorvilio.staging.extension.animateHide
import com.dorvilio.staging.extension.animateShow
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.LoginViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EulaFragment : Fragment() {
    private var binding: FragmentEulaBinding? = null
    /**
     * Scoped to the hosting activity, so the acceptance is posted against the same user the other
     * login screens hold.
     */
    private val viewModel: LoginViewModel by sharedViewModel()

    private val requireBinding
        get() = binding!!

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivityManager?.activeNetworkInfo
        // A missing connectivity service and no active network both count as offline.
        return info != null && info.isConnected
    }

    private fun onAcceptClicked(view: View) {
        if (isNetworkAvailable()) {
            viewModel.postAcceptance(viewModel.user)
        } else {
            showOfflineError()
        }
    }

    private fun onEulaCheckedChanged(
        binding: FragmentEulaBinding,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        binding.eulaContinueButton.isEnabled = isChecked
    }

    private fun showOfflineError() {
        MaterialAlertDialogBuilder(requireContext(), R.style.DanaAlertDialogStyle)
            .setMessage(R.string.eula_offline_error)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(false)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEulaBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropped before super so the binding does not outlive the destroyed view tree.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding
        binding.progress.animateHide(600) {
            binding.eulaScrollView.animateShow(325, 0.5f, 0.75f, 0.75f) {
                binding.eulaAgreedCheckBox.visibility = View.VISIBLE
                binding.eulaContinueButton.visibility = View.VISIBLE
            }
        }
        binding.eulaContinueButton.setOnClickListener { onAcceptClicked(it) }
        binding.eulaAgreedCheckBox.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onEulaCheckedChanged(binding, button, isChecked)
        }
    }
}
