/*
 * Stand-in for iText 7's Leading (com.itextpdf, served but AGPL, not used here): the line spacing: fixed points or a multiple of the font size.
 */
package com.itextpdf.layout.property;

public class Leading {

    public static final int FIXED = 1;
    public static final int MULTIPLIED = 2;

    private final int type;
    private final float value;

    public Leading(int type, float value) {
        this.type = type;
        this.value = value;
    }

    public int getType() { return type; }

    public float getValue() { return value; }
}
