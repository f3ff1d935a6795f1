/*
 * Hosts the battery editing screen: it inflates the layout, makes the toolbar the action bar with
 * an up arrow, no title and a back action on tap, and places a BatteryEditFragment in the
 * container.
 */
package com.dorvilio.staging.battery.edit

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class BatteryEditActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_edit)
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, BatteryEditFragment())
                .commit()
        }
    }
}
