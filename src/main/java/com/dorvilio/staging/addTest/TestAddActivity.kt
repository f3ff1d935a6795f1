/*
 * Hosts the test-picking screen: it inflates the activity layout, installs its toolbar as the
 * action bar with an up arrow that goes back, and places a TestAddFragment in R.id.container.
 */
package com.dorvilio.staging.addTest

import android.os.Bundle
import com.dorvilio.staging.databinding.ActivityTestAddBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class TestAddActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTestAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.testAddToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.testAddToolbar.setNavigationOnClickListener { onBackPressed() }

        // Only on first creation; after a configuration change the fragment manager restores the
        // existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, TestAddFragment())
                    .commit()
        }
    }
}
