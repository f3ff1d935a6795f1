/*
 * Drives the login screen through a view model shared with the hosting activity. A tap on the
 * login button checks the two fields, then chooses an online or an offline login. The outcome
 * comes back through the view model's LiveData events, which either show an error text or hand
 * over to onLoggedIn. The hosting activity must implement OnLoginListener and be a LoginActivity,
 * because both casts are made without a check.
 */
package com.dorvilio.staging.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.staging.databinding.FragmentLoginBinding
import com.dorvilio.staging.full.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The login form: logs in against the server when a network is available, otherwise with the
 * credentials stored on the device, then goes on to the EULA.
 */
class LoginFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var binding: FragmentLoginBinding? = null
    private val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Resolved once per view; the cast throws if the activity does not implement
        // OnLoginListener.
        val listener = requireActivity() as OnLoginListener

        binding.loginButton.setOnClickListener {
            // Only the username is trimmed. The password is taken exactly as typed, so leading and
            // trailing spaces count as part of it.
            val username = binding.loginUsername.text.toString().trim()
            val password = binding.loginPassword.text.toString()
            // If either field is empty, the click ends here without calling the view model. For
            // example, a username of only spaces trims to empty and counts as missing.
            if (username.isEmpty() || password.isEmpty()) {
                listener.onLoginFailed()
            } else if (ApiNetworking.isNetworkAvailable(requireContext())) {
                viewModel.login(username, password)
            } else {
                viewModel.offlineLogin(username, password)
            }
        }
        binding.loginHelpButton.setOnClickListener {
            (requireActivity() as LoginActivity).navigateToLoginHelp()
        }

        // Entries without a username are dropped, and a null list gives an empty dropdown.
        viewModel.userNameAutoFillValues.observe(viewLifecycleOwner) { users ->
            val names = users.orEmpty().mapNotNull { it.username }
            binding.loginUsername.setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, names)
            )
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(getString(it)) }
        viewModel.errorMessageEvent.observe(viewLifecycleOwner) { showError(it) }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // binding becomes null. A login success event and a user event both end in the same
        // hand-off.
        viewModel.loginSuccessEvent.observe(viewLifecycleOwner) { onLoggedIn(listener) }
        viewModel.userEvent.observe(viewLifecycleOwner) { onLoggedIn(listener) }
    }

    /**
     * A null message clears the text and hides the error view. The ?. calls make this do nothing
     * once the view is gone.
     */
    private fun showError(message: String?) {
        binding?.loginError?.text = message
        binding?.loginError?.isVisible = message != null
    }

    /**
     * A user who has accepted the EULA goes straight on; anyone else sees it first.
     */
    private fun onLoggedIn(listener: OnLoginListener) {
        showError(null)
        listener.onLoginSuccess()
        // Only the value 1 counts as accepted. A null user or any other value sends the user to
        // the EULA screen.
        if (viewModel.user?.eulaAccepted == 1) {
            listener.handleFinished()
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.navigation_eula)
        }
    }
}
