/*
 * Stand-in for AutoLinkTextView (io.github.armcha.autolink; no registry here serves it): a TextView
 * that finds the URLs and e-mail addresses in its text (the platform's android.util.Patterns), makes
 * them clickable and reports a click on one to the onAutoLinkClick handler. Only the members the app
 * calls.
 */
package io.github.armcha.autolink

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

sealed class Mode(val pattern: Pattern)

object MODE_URL : Mode(Patterns.WEB_URL)

object MODE_EMAIL : Mode(Patterns.EMAIL_ADDRESS)

/** One link found in the text: the text it matched and the mode that found it. */
data class AutoLinkItem(val originalText: String, val mode: Mode)

class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val modes = LinkedHashSet<Mode>()
    private var onAutoLinkClick: ((AutoLinkItem) -> Unit)? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun addAutoLinkMode(vararg modes: Mode) {
        this.modes.addAll(modes)
        text = text
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onAutoLinkClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // TextView's constructor sets the text before this class's fields exist
        @Suppress("SENSELESS_COMPARISON")
        if (modes == null || text == null) return super.setText(text, type)
        super.setText(linkify(text), BufferType.SPANNABLE)
    }

    /** Marks the matches of every mode; where two overlap, the one starting first (then the longer) wins. */
    private fun linkify(text: CharSequence): CharSequence {
        val spannable = SpannableString(text)
        spannable.getSpans(0, spannable.length, LinkSpan::class.java).forEach { spannable.removeSpan(it) }
        val matches = modes.flatMap { mode ->
            val matcher = mode.pattern.matcher(spannable)
            generateSequence { if (matcher.find()) Triple(matcher.start(), matcher.end(), mode) else null }.toList()
        }.sortedWith(compareBy({ it.first }, { -it.second }))
        var taken = 0
        for ((start, end, mode) in matches) {
            if (start < taken) continue
            val item = AutoLinkItem(spannable.substring(start, end), mode)
            spannable.setSpan(LinkSpan(item), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            taken = end
        }
        return spannable
    }

    private inner class LinkSpan(val item: AutoLinkItem) : ClickableSpan() {
        override fun onClick(widget: View) {
            onAutoLinkClick?.invoke(item)
        }
    }
}
