/*
 * A span that draws and measures text with a font loaded once from the app's assets, whatever
 * family name is passed to the parent class. If loading the font fails, the error is printed and
 * the span leaves the paint unchanged.
 */
package com.dorvilio.staging.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, ctx: Context) : TypefaceSpan(family) {

    companion object {
        private const val FONT_ASSET = "fonts/Lato-Regular.ttf"
    }

    private var typeface: Typeface? = null
    init {
        try {
            typeface = Typeface.createFromAsset(ctx.assets, FONT_ASSET)
        } catch (e: java.lang.RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface?) {
        typeface ?: return

        val oldStyle = paint.typeface?.style ?: 0
        // Styles the old paint asked for that the new font lacks are faked. For example, a bold
        // paint (style 1) with a regular font (style 0) gives 1 and inv(0) = 1, so bold is drawn
        // synthetically.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs to the right, standing in for a missing italic face.
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

}
