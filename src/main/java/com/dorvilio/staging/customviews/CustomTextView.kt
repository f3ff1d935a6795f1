/*
 * Text view that loads a font from the app's assets fonts folder when its layout sets a font name
 * attribute.
 */
package com.dorvilio.staging.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvilio.staging.R

class CustomTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs){

    init {
        this.applyCustomFont(attrs)
    }

    private fun applyCustomFont(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomTextView)
            // Index 0 is the first attribute of the styleable; if the asset cannot be loaded, the
            // RuntimeException is printed and the default typeface stays.
            typedArray.getString(0)?.let { customFont ->
                try {
                    typeface = Typeface.createFromAsset(context.assets, "fonts/$customFont")
                } catch (ex : RuntimeException) {
                    ex.printStackTrace()
                }

            }
            typedArray.recycle()
        }
    }
}
