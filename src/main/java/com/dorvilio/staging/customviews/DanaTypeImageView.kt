/*
 * Circular image view that shows a drawable resource id taken from a layout attribute or from
 * setImgRes, and sets a one-dp blue border each time the image is applied.
 */
package com.dorvilio.staging.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dorvilio.staging.R
import com.dorvilio.staging.extension.withAlpha
import de.hdodenhof.circleimageview.CircleImageView

class DanaTypeImageView : CircleImageView {

    private var imageRes = 0

    /**
     * This constructor never calls applyImageResource, so no image or border appears until
     * setImgRes is called.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = getContext().theme.obtainStyledAttributes(
            attrs,
            R.styleable.DanaTypeImageView, 0, 0
        )
        imageRes = typedArray.getInteger(0, 0)
        applyImageResource()
    }

    private fun applyImageResource(){
        setImageResource(imageRes)
        // 1dp border converted to pixels
        setBorderWidth((resources.displayMetrics.densityDpi / 160.0f * 1.0f).toInt())
        setBorderColor(ContextCompat.getColor(context, com.dorvilio.staging.full.R.color.Blue500).withAlpha(180))
    }

    fun setImgRes(imgRes:Int){
        imageRes = imgRes
        applyImageResource()
    }
}
