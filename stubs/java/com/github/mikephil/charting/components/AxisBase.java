/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting): range, labels, grid and
 * axis line of one axis. The chart computes the range from its data unless a minimum or maximum is
 * set, and the label positions from the label count (forced: evenly over the range; else a rounded
 * step, never below the granularity while that is enabled).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected boolean mGranularityEnabled = false;
    protected float mGranularity = 1f;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /**
     * Returns null until a formatter is set, unlike the library, which then hands back its default
     * axis formatter.
     */
    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public int getGridColor() { return mGridColor; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data where no minimum or maximum was given; spaceTop/Bottom are parts of the range. */
    public void calculate(float dataMin, float dataMax, float spaceBottom, float spaceTop) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = 2f;
        }
        if (!mCustomAxisMin) mAxisMinimum = min - range * spaceBottom;
        if (!mCustomAxisMax) mAxisMaximum = max + range * spaceTop;
    }

    /** The values labelled on this axis. */
    public float[] computeLabels() {
        float min = mAxisMinimum, max = mAxisMaximum, range = max - min;
        if (range <= 0f) return new float[] {min};
        if (mForceLabels) {
            float[] labels = new float[mLabelCount];
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) labels[i] = min + step * i;
            return labels;
        }
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] labels = new float[n];
        for (int i = 0; i < n; i++) labels[i] = (float) (first + step * i);
        return labels;
    }

    /**
     * Takes the value itself, where the library's getFormattedLabel takes the index of a computed
     * label.
     */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value);
        return ValueFormatter.DEFAULT.getFormattedValue(value);
    }
}
