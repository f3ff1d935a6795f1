/*
 * Holds an x range and a y range as two Bounds objects, and every getter and setter forwards to
 * the matching one, so this class keeps no limits of its own.
 */
package com.androidplot.xy;

import com.androidplot.Bounds;

public class XYBounds {

    private Bounds xBounds;
    private Bounds yBounds;

    public XYBounds(Number minX, Number maxX, Number minY, Number maxY) {
        xBounds = new Bounds(minX, maxX);
        yBounds = new Bounds(minY, maxY);
    }

    public XYBounds() {
        // Passes null for all four limits, leaving both ranges unset until the setters are called.
        this(null, null, null, null);
    }

    public Number getMaxX() {
        return xBounds.getMax();
    }

    public Number getMaxY() {
        return yBounds.getMax();
    }

    public Number getMinX() {
        return xBounds.getMin();
    }

    public Number getMinY() {
        return yBounds.getMin();
    }

    public void setMaxX(Number maxX) {
        xBounds.setMax(maxX);
    }

    public void setMaxY(Number maxY) {
        yBounds.setMax(maxY);
    }

    public void setMinX(Number minX) {
        xBounds.setMin(minX);
    }

    public void setMinY(Number minY) {
        yBounds.setMin(minY);
    }
}
