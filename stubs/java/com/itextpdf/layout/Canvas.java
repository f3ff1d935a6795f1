/*
 * Stand-in for iText 7's Canvas (com.itextpdf, served but AGPL, not used here): paragraphs and images laid out within a rectangle of a page
 * (OpenPDF's ColumnText), each drawn as it is added; an image with a fixed position goes there.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.property.Leading;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;

public class Canvas {

    private final PdfContentByte content;
    private final ColumnText column;

    public Canvas(PdfCanvas pdfCanvas, PdfDocument pdfDocument, Rectangle rootArea) {
        content = pdfCanvas.getContent();
        column = new ColumnText(content);
        column.setSimpleColumn(rootArea.getX(), rootArea.getY(),
                rootArea.getX() + rootArea.getWidth(), rootArea.getY() + rootArea.getHeight());
    }

    public Canvas add(Paragraph paragraph) {
        column.addElement(paragraph.toPdf(null, new Leading(Leading.MULTIPLIED, 1.2f)));
        go();
        return this;
    }

    public Canvas add(Image image) {
        if (image == null) return this;
        try {
            if (image.hasFixedPosition()) {
                content.addImage(image.toPdf());
                return this;
            }
        } catch (Exception e) {
            throw new IllegalStateException("Image could not be drawn", e);
        }
        column.addElement(image.toPdf());
        go();
        return this;
    }

    private void go() {
        try {
            column.go();
        } catch (Exception e) {
            throw new IllegalStateException("Canvas content could not be drawn", e);
        }
    }

    public void close() {
    }
}
