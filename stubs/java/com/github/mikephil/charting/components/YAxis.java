/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting): a vertical axis on the left or
 * right, its labels outside or inside the chart; data sets name the axis they are drawn against.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /**
     * A fraction here, 0.1, where the library keeps these as percents and getSpaceTop gives 10.
     */
    private float mSpaceTop = 0.1f;
    private float mSpaceBottom = 0.1f;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
        mXOffset = 0f;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public YAxisLabelPosition getLabelPosition() { return mPosition; }

    public void setPosition(YAxisLabelPosition position) { mPosition = position; }

    public float getSpaceTop() { return mSpaceTop; }

    public float getSpaceBottom() { return mSpaceBottom; }
}
