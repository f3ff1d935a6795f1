/*
 * Shows the privacy policy by loading a fixed page address into the WebView from the inflated
 * layout.
 */
package com.dorvilio.staging.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvilio.staging.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : Fragment() {

    lateinit var binding: FragmentPrivacyPolicyBinding
    private val privacyPolicyUrl: String = "https://app.example/privacy-policy/"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page loads only in onViewCreated, after onCreateView has assigned binding; reading
        // the lateinit binding before that assignment would throw.
        binding.webView.loadUrl(privacyPolicyUrl)
    }
}
