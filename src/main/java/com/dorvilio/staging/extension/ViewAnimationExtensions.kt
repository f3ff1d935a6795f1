/*
 * Provides scale-and-fade animations that hide or show a view, each with an optional callback run
 * after the animation ends.
 */
package com.dorvilio.staging.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.animateHide(
        duration: Int,
        onEnd: (() -> Unit)?
) {
    // Shrinks the view to zero scale and alpha with the default interpolator.
    animate().scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                // Restores scale and alpha after setting GONE, so a later plain visibility change
                // shows the view at full size.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    scaleX = 1f
                    scaleY = 1f
                    alpha = 1f
                    onEnd?.invoke()
                }
            })
}

fun View.animateShow(
        duration: Int = 500,
        startAlpha: Float = 0f,
        startScaleX: Float = 0f,
        startScaleY: Float = 0f,
        onEnd: (() -> Unit)? = null
) {
    // Sets the start state before animating, so with the defaults the view grows from nothing to
    // full size and opacity over 500 ms.
    visibility = View.VISIBLE
    alpha = startAlpha
    scaleX = startScaleX
    scaleY = startScaleY
    animate().scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sets VISIBLE again in case the visibility changed while the animation was
                    // running.
                    visibility = View.VISIBLE
                    onEnd?.invoke()
                }
            })
}
