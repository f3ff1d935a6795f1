/*
 * Builds the view for a button from a numeric type. Only type 1 is supported: a non-clickable
 * DanaTypeImageView showing iconRes. Any other type throws IllegalArgumentException.
 */
package com.dorvilio.staging.helper

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.dorvilio.staging.customviews.DanaTypeImageView

fun Context.createButtonImage(type: Int, @DrawableRes iconRes: Int?): View {
    return when (type) {
        1 -> {
            DanaTypeImageView(this).apply {
                // For type 1 the icon must be non-null; a null iconRes throws NullPointerException
                // here.
                setImgRes(iconRes!!)
                isClickable = false
            }
        }
        else -> throw IllegalArgumentException("type not found for button")
    }
}
