/*
 * Holds the scale value passed to onValueSelected; it starts at -1, so a scale with no selection
 * reads as -1.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import java.io.Serializable

class ScaleModel() : ScaleView.ScaleViewModel, Serializable {

    private var value = -1

    override fun onValueSelected(value: Int) {
        this.value = value
    }

    override fun getValue(): Int = value
}
