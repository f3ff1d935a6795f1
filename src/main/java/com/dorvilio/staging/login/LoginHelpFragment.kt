/*
 * If the address is empty after trimming, the field is marked with an error and the screen stays
 * open. Anything else is passed to the view model's resetPassword, and the screen pops back at
 * once without waiting for the request's result.
 */
package com.dorvilio.staging.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorvilio.staging.databinding.FragmentLoginHelpBinding
import com.dorvilio.staging.full.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks the server to send a password reset to the given e-mail address, then returns to the
 * login form. The view model belongs to the activity, so the request outlives this screen.
 */
class LoginHelpFragment : Fragment() {
    /**
     * Cleared in onDestroyView, so the view hierarchy is not held after the view is destroyed.
     */
    private var binding: FragmentLoginHelpBinding? = null
    private val viewModel: LoginHelpViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginHelpBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.loginHelpReset.setOnClickListener {
            // Surrounding whitespace is removed before the empty check, so an input of only spaces
            // is rejected.
            val email = binding.loginHelpEmail.text.toString().trim()
            if (email.isEmpty()) {
                binding.loginHelpEmail.error = getString(R.string.invalidEmail)
            } else {
                viewModel.resetPassword(email)
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }
}
