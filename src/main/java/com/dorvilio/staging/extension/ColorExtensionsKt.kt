package com.dorvilio.staging.extension

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

@ColorInt
fun Int.withAlpha(@IntRange(from = 0L, to = 255L) alpha: Int): Int {
    // Enforced at runtime, since the IntRange annotation is only a lint hint.
    require(alpha in 0..255)
    // Clear alpha bits of the color
    val colorInt = this and 0xffffff
    // Shift alpha to correct location
    val calphaColor = alpha shl 24
    // Add color and alpha bits together
    return colorInt or calphaColor
}
