/*
 * Tests DocumentationActivity's single RecyclerView, which switches between the section list and
 * one section's items. texts lays the list out by hand, so every row becomes a child view.
 * openSection then finds a row by its section title and clicks it. The activity and list are lazy,
 * so each test builds them on first use; tearDown stops Koin.
 */
package com.dorvilio.staging.documentation

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.staging.full.R
import io.github.armcha.autolink.AutoLinkTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The documentation screen: the section list, a section's page, back to the list, links in a
 * bullet.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentationTest {
    /**
     * The activity is built on first use and, since JUnit uses a fresh instance per test, once per
     * test.
     */
    private val activity by lazy { Robolectric.buildActivity(DocumentationActivity::class.java).setup().get() }
    private val list: RecyclerView by lazy { activity.findViewById(R.id.documentation_data) }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(): List<String> {
        // Robolectric draws nothing, so the list is measured and laid out by hand. The 100,000 px
        // height lets every row be bound as a child, not just those on the first screen.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100_000)
        // Rows without a documentation_title view are skipped.
        return (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView>(R.id.documentation_title)
                ?.text?.toString()
        }
    }

    private fun openSection(title: Int) {
        // Lays out first, so the rows to search exist as children.
        texts()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.documentation_section_title)?.text == activity.getString(title)
        }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sectionOpensItsItemsAndBackReturnsToTheList() {
        // Eight items are the title plus seven sections.
        assertEquals(8, list.adapter!!.itemCount) // title and seven sections

        openSection(R.string.dana_documentation_overview_section)
        assertEquals(5, list.adapter!!.itemCount) // header, two questions with their answers
        // Index 1 is the second titled row, the first after the section header.
        assertEquals(activity.getString(R.string.dana_documentation_what_is_dana), texts()[1])

        // Back goes from the section to the list rather than closing the activity, so the item
        // count returns to eight.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(8, list.adapter!!.itemCount)
    }

    @Test
    fun urlAndEmailInABulletStartViewAndSend() {
        openSection(R.string.dana_documentation_glossary_section)
        texts()
        val bullet = (0 until list.childCount).firstNotNullOf {
            list.getChildAt(it).findViewById<AutoLinkTextView>(R.id.documentation_bullet_text)
        }
        // Replaces the bullet's text, so AutoLinkTextView marks the URL and the e-mail address as
        // clickable spans.
        bullet.text = "See https://www.example.org or write to help@example.org"
        val links = (bullet.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }

        links[0].onClick(bullet)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.example.org", view.dataString)

        links[1].onClick(bullet)
        // The e-mail link starts a chooser; its EXTRA_INTENT holds the SENDTO intent.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, send.action)
        // For a mailto URI, schemeSpecificPart is the address itself.
        assertEquals("help@example.org", send.data!!.schemeSpecificPart)
    }
}
