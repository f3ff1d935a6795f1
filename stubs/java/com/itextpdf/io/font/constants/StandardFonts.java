/*
 * Stand-in for iText 7's StandardFonts (com.itextpdf, served but AGPL, not used here): names of the standard PDF fonts.
 */
package com.itextpdf.io.font.constants;

public final class StandardFonts {

    public static final String HELVETICA = "Helvetica";
}
