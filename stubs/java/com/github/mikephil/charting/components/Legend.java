/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting): while enabled the chart draws a
 * colour box and the label of each data set under the x-axis labels.
 */
package com.github.mikephil.charting.components;

/**
 * Empty, unlike the library's Legend.
 */
public class Legend extends ComponentBase {
}
