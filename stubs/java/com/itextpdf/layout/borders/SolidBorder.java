/*
 * Stand-in for iText 7's SolidBorder (com.itextpdf, served but AGPL, not used here): a solid black border of a width.
 */
package com.itextpdf.layout.borders;

import java.awt.Color;

public class SolidBorder extends Border {

    public SolidBorder(float width) {
        super(width, Color.BLACK);
    }
}
