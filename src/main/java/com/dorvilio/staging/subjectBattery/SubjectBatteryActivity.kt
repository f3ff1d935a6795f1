/*
 * Hosts the subject battery list screen: it sets up a toolbar whose up arrow goes back, places a
 * SubjectBatteryFragment in subject_battery_container, and acts as that fragment's
 * OnShowWarningListener. When the fragment reports, it toggles the item_warning view.
 */
package com.dorvilio.staging.subjectBattery

import android.os.Bundle
import android.view.View
import com.dorvilio.staging.databinding.ActivitySubjectBatteryBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class SubjectBatteryActivity : BaseActivity(), SubjectBatteryFragment.OnShowWarningListener {
    private lateinit var binding: ActivitySubjectBatteryBinding

    override fun showWarning(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden warning takes no layout space.
        findViewById<View>(R.id.item_warning).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before the toolbar below can be used.
        binding = ActivitySubjectBatteryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is hidden here because the fragment writes its own text into
            // subject_battery_title.
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // A fresh fragment gets the listener when it is added; after recreation the restored
        // fragment is reused, so the new activity is attached to it as its listener.
        if (savedInstanceState == null) {
            val fragment = SubjectBatteryFragment()
            fragment.setWarningListener(this@SubjectBatteryActivity)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.subject_battery_container, fragment)
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.subject_battery_container) as? SubjectBatteryFragment)
                ?.setWarningListener(this@SubjectBatteryActivity)
        }
    }
}
