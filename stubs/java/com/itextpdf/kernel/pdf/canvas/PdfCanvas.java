/*
 * Stand-in for iText 7's PdfCanvas (com.itextpdf, served but AGPL, not used here): drawing on a page's content (OpenPDF's PdfContentByte);
 * a text object begun on it ends before paths or layout content are drawn.
 */
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfPage;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;

import java.awt.Color;

public class PdfCanvas {

    private final PdfContentByte content;
    private boolean inText;

    public PdfCanvas(PdfPage page) {
        content = page.getContent();
    }

    /** The content to draw on, with no text object open. */
    public PdfContentByte getContent() {
        endText();
        return content;
    }

    public PdfCanvas endText() {
        // Writes ET only when a text object is open, whereas iText writes it on every call.
        if (inText) content.endText();
        inText = false;
        return this;
    }

    public PdfCanvas beginText() {
        endText();
        content.beginText();
        inText = true;
        return this;
    }

    public PdfCanvas setFontAndSize(BaseFont font, float size) {
        content.setFontAndSize(font, size);
        return this;
    }

    public PdfCanvas setFillColor(Color color) {
        // Ends any open text object first, unlike iText, which keeps it open.
        getContent().setColorFill(color);
        return this;
    }

    public PdfCanvas setStrokeColor(Color color) {
        getContent().setColorStroke(color);
        return this;
    }

    public PdfCanvas moveTo(double x, double y) {
        getContent().moveTo((float) x, (float) y);
        return this;
    }

    public PdfCanvas lineTo(double x, double y) {
        getContent().lineTo((float) x, (float) y);
        return this;
    }

    public PdfCanvas closePathStroke() {
        getContent().closePathStroke();
        return this;
    }

    public void release() {
        endText();
    }
}
