/*
 * Limits input to integers in a range by appending the typed characters to the current text and
 * accepting the edit only if the result parses as an Int that passes the range check.
 */
package com.dorvilio.staging.utils

import android.text.InputFilter
import android.text.Spanned

class InputFilterMinMax(min: Int, max: Int) : InputFilter {
    var min: Int = min
        private set
    private var max: Int = max

    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        if (a > c - 1) {
            return true
        }

        // Bounds may be in either order, so min 1 and max 10 accept 5 just as min 10 and max 1
        // would.
        return if (b > a) c in a..b else c in b..a
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val input = Integer.parseInt(dest.toString() + source.toString())
            if (isInRange(min, max, input))
                return null
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }

        // Returning an empty string drops the typed characters, including when parsing fails, such
        // as for a lone minus sign.
        return ""
    }
}
