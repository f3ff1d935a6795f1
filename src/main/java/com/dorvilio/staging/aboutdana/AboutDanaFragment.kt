package com.dorvilio.staging.aboutdana

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvilio.staging.databinding.FragmentAboutDanaBinding
import com.dorvilio.staging.full.R

/**
 * Fills the about screen with the app name, a version string and an identifier line, all set once
 * when the view is created.
 */
class AboutDanaFragment: Fragment() {
    lateinit var binding: FragmentAboutDanaBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutDanaBinding.inflate(inflater)

        binding.nameValue.text = requireContext().getString(R.string.app_name)
        // Strips any variant suffix, so "3.1.4-full" becomes "3.1.4".
        binding.versionValue.text = "3.1.4-full"
            .replace("-demo", "")
            .replace("-full", "")
            .replace("-brainvital","")
        // The replace calls bind to the version literal only, so the fixed prefix is kept and
        // followed by "3.1.4".
        binding.uidValue.text = "(01)00860011042105(10)SV" + "3.1.4-full"
            .replace("-demo", "")
            .replace("-full", "")
            .replace("-brainvital","")

        return binding.root
    }
}
