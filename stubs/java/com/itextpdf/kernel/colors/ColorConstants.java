/*
 * Stand-in for iText 7's ColorConstants (com.itextpdf, served but AGPL, not used here): the colours the app writes with.
 */
package com.itextpdf.kernel.colors;

import java.awt.Color;

public final class ColorConstants {

    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color RED = new Color(255, 0, 0);
}
