/*
 * Builds the About and privacy policy activities under Robolectric and checks what they show. The
 * About screen's name must match the app_name resource, and its version and UDI texts are fixed
 * values. For the privacy policy, the check is the page its web view last loaded.
 */
package com.dorvilio.staging.aboutdana

import android.webkit.WebView
import android.widget.TextView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.privacypolicy.PrivacyPolicyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The About screen's name, version and UDI; the privacy policy's page address. */
@RunWith(RobolectricTestRunner::class)
class AboutAndPrivacyTest {
    @After
    fun tearDown() {
        // Stops Koin after every test so the next test can start it again.
        stopKoin()
    }

    @Test
    fun aboutShowsNameVersionAndUdi() {
        val activity = Robolectric.buildActivity(AboutDanaActivity::class.java).setup().get()

        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tvNameValue).text)
        assertEquals("3.1.4", activity.findViewById<TextView>(R.id.tvVersionValue).text)
        assertEquals("(01)00860011042105(10)SV3.1.4", activity.findViewById<TextView>(R.id.tvUidValue).text)
    }

    @Test
    fun privacyPolicyLoadsItsPage() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()

        val webView = activity.findViewById<WebView>(R.id.web_view)
        // Robolectric's WebView shadow records the last URL passed to loadUrl, which is what this
        // compares.
        assertEquals("https://app.example/privacy-policy/", shadowOf(webView).lastLoadedUrl)
    }
}
