/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): a text the chart draws at
 * its bottom right while enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Starts empty; the library's description starts as "Description Label".
     */
    private String mText = "";

    public String getText() { return mText; }

    public void setText(String text) { mText = text; }
}
