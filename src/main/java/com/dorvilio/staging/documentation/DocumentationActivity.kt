/*
 * Hosts the documentation screen: it inflates the layout, makes the toolbar the action bar with an
 * up arrow that runs the normal back handling, and shows the activity title in its own text view.
 * It then places the documentation fragment in the container.
 */
package com.dorvilio.staging.documentation

import android.os.Bundle
import com.dorvilio.staging.databinding.ActivityDocumentationBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity

class DocumentationActivity: BaseActivity() {

    private lateinit var binding: ActivityDocumentationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationOnClickListener { onBackPressed() }
        }
        binding.toolbarTitle.text = title

        // The fragment is added only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, so adding it again would stack a second copy in
        // the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, DocumentationFragment())
                .commit()
        }
    }
}
