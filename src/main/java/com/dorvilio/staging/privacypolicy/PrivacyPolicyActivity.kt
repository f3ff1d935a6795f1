/*
 * Hosts PrivacyPolicyFragment in a container screen with a toolbar. The toolbar's up arrow and the
 * system back button both close the activity.
 */
package com.dorvilio.staging.privacypolicy

import android.os.Bundle
import android.view.View
import com.dorvilio.staging.databinding.ActivityContainerOnlyBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class PrivacyPolicyActivity : BaseActivity() {

    lateinit var binding: ActivityContainerOnlyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContainerOnlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Navigation icon clicks go through onBackPressed, so both ways out end in finish().
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The action bar's own title is hidden above, so this TextView shows the activity title
        // instead.
        binding.toolbarTitle.text = title

        // The transaction is added to the back stack, but onBackPressed is overridden to finish(),
        // so a back press closes the whole activity instead of popping the fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PrivacyPolicyFragment()
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        finish()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }
}
