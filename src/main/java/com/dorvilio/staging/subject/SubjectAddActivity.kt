/*
 * Hosts SubjectModificationFragment and passes it the launching intent's extras as its arguments.
 */
package com.dorvilio.staging.subject

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class SubjectAddActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_modification)
        val fragment: Fragment = SubjectModificationFragment()
        fragment.arguments = intent.extras
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
