/*
 * Hosts the battery test editing screen: inflates its layout through view binding, sets the
 * optional toolbar as the action bar with an up arrow that acts as back, and adds the editing
 * fragment.
 */
package com.dorvilio.staging.battery.edit.test

import android.os.Bundle
import android.view.View
import com.dorvilio.staging.databinding.ActivityBatteryTestEditBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class BatteryTestEditActivity : BaseActivity() {
    private lateinit var binding: ActivityBatteryTestEditBinding


    private fun navigateBack(@Suppress("UNUSED_PARAMETER")v: View) {
        onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatteryTestEditBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.toolbar?.let{  topBar->
            setSupportActionBar(topBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            topBar.setNavigationOnClickListener { navigateBack(it) }
        }


      // Only on a fresh start; after recreation the fragment manager restores the fragment itself,
      // and adding it again would stack a second copy.
      if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction().add(R.id.container, BatteryTestEditFragment()).commit()
      }
    }
}
