/*
 * Stand-in for iText 7's PdfFontFactory (com.itextpdf, served but AGPL, not used here): a standard PDF font by its name, as OpenPDF's BaseFont.
 */
package com.itextpdf.kernel.font;

import com.itextpdf.io.IOException;
import com.lowagie.text.pdf.BaseFont;

public final class PdfFontFactory {

    /**
     * Gives an unembedded WinAnsi OpenPDF BaseFont, not iText's PdfFont.
     */
    public static BaseFont createFont(String fontProgram) {
        try {
            return BaseFont.createFont(fontProgram, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
        } catch (Exception e) {
            throw new IOException("Font " + fontProgram + " could not be created", e);
        }
    }
}
