/*
 * Stand-in for iText 7's SolidLine (com.itextpdf, served but AGPL, not used here): a solid line of a width and colour.
 */
package com.itextpdf.kernel.pdf.canvas.draw;

import java.awt.Color;

public class SolidLine {

    private final float lineWidth;
    private Color color = Color.BLACK;

    public SolidLine(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
