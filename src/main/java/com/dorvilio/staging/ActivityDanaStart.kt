/*
 * Shows a splash layout with an initializing message and registers itself as the view model's
 * listener. It then starts the view model's startup work, and when that work reports completion it
 * opens the login screen and closes itself.
 */
package com.dorvilio.staging

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvilio.staging.databinding.SplashScreenBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.LoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityDanaStart : AppCompatActivity(), SplashScreenViewModel.SplashScreenListener {

    private val viewModel by viewModel<SplashScreenViewModel>()

    lateinit var binding: SplashScreenBinding

    override fun onSplashFinished() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finish removes the splash from the back stack, so pressing Back on the login screen does
        // not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loadingText.text = getString(R.string.initializingApp)

        viewModel.listener = this
        // After a rotation the retained view model's startup work is already running.
        if (savedInstanceState == null || !startupLaunched) {
            startupLaunched = true
            viewModel.initDatabase()
        }
    }

    private companion object {
        /**
         * This lives in the companion, so it outlives any single activity instance in the process.
         * Once true, a recreated activity with saved state skips initDatabase.
         */
        var startupLaunched = false
    }
}
