/*
 * Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting): the colour the app
 * fills lines with.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
