/*
 * Stand-in for iText 7's Border (com.itextpdf, served but AGPL, not used here): a cell's border side; NO_BORDER draws none.
 */
package com.itextpdf.layout.borders;

import java.awt.Color;

public abstract class Border {

    public static final Border NO_BORDER = null;

    private final float width;
    private final Color color;

    protected Border(float width, Color color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() { return width; }

    public Color getColor() { return color; }
}
