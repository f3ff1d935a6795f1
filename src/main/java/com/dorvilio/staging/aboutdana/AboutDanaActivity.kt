package com.dorvilio.staging.aboutdana

import android.os.Bundle
import android.view.View
import com.dorvilio.staging.databinding.ActivityContainerOnlyBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

/**
 * Hosts the about screen: a toolbar showing the activity title with an up arrow, and a container
 * filled with AboutDanaFragment.
 */
class AboutDanaActivity: BaseActivity() {
    lateinit var binding: ActivityContainerOnlyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContainerOnlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar's own title is hidden because the title is shown in the toolbarTitle view
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Up taps call onBackPressed, so they act like Back and leave this activity.
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        
        binding.toolbarTitle.text = title

        // replace runs on every onCreate, including recreation, and swaps in a new fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, AboutDanaFragment())
                .commit()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

}
