/*
 * Turns drawables and drawable resources into iText PDF images, and picks a result icon for a test
 * score. Both image helpers rasterize through drawableToBitmap, compress to lossless PNG in memory
 * and pass those bytes to ImageDataFactory.
 */
package com.dorvilio.staging.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.staging.full.R
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.layout.element.Image
import java.io.ByteArrayOutputStream

/**
 * Bitmap drawables return their own bitmap, and vector drawables are drawn onto a new 64 by 64
 * ARGB bitmap. Any other drawable type throws IllegalArgumentException.
 */
fun Drawable.drawableToBitmap(): Bitmap {
    return if (this is BitmapDrawable) {
        this.bitmap
    } else if (this is  VectorDrawable || this is VectorDrawableCompat) {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        bitmap
    } else {
        throw IllegalArgumentException("unsupported drawable type")
    }
}

fun Context.resourceToImage(res: Int): Image {
    val image = ByteArrayOutputStream()
    // If the resource yields no drawable, nothing is written and the stream stays empty.
    ContextCompat.getDrawable(this, res)?.drawableToBitmap()?.compress(Bitmap.CompressFormat.PNG,100, image)
    return Image(ImageDataFactory.create(image.toByteArray()))
}

fun Drawable.drawableToImage(): Image {
    val image = ByteArrayOutputStream()
    drawableToBitmap()?.compress(Bitmap.CompressFormat.PNG,100, image)
    return Image(ImageDataFactory.create(image.toByteArray()))
}

/**
 * Returns -1 when the score reaches the cutoff or is at least 66, and otherwise returns the close
 * icon. For example, "Code Substitution (Recall 2)" uses 69.4, so 67 gives -1 and 60 gives the
 * icon.
 */
fun Dana.getCutoffIconRes(percentage: Double, testName: String) =
        run {
            Log.e("", this.toString())
            var cutoff: Number = this.defaultPercentCorrectCutoff
            if ("""Code Substitution \(Recall\s?\d*?\)""".toRegex().matches(testName))
                cutoff = 69.4
            else if ("""Simple Reaction Time \(\d*\)""".toRegex().matches(testName))
                cutoff = 92.5
            return@run when {
                percentage >= cutoff.toDouble() -> -1
                percentage < cutoff.toDouble() && percentage >= 66.0 -> -1
                else -> R.drawable.ic_close_black_24dp
            }
        }
