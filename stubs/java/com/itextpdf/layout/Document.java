/*
 * Stand-in for iText 7's Document (com.itextpdf, served but AGPL, not used here): the body of a PdfDocument: paragraphs, tables and lines
 * flowing over pages of one size within the margins (36 pt unless set).
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.BlockElement;
import com.itextpdf.layout.property.Leading;
import com.itextpdf.layout.property.Property;

public class Document {

    private final PdfDocument pdfDocument;
    private final PageSize pageSize;
    private float top = 36f;
    private float right = 36f;
    private float bottom = 36f;
    private float left = 36f;
    private Leading leading = new Leading(Leading.MULTIPLIED, 1.2f);

    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        this.pdfDocument = pdfDocument;
        this.pageSize = pageSize;
    }

    public void setMargins(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public void setProperty(int property, Object value) {
        // Keeps only LEADING and drops every other property, which iText would store.
        if (property == Property.LEADING && value instanceof Leading) leading = (Leading) value;
    }

    public Document add(BlockElement<?> element) {
        try {
            pdfDocument.open(pageSize, top, right, bottom, left).add(element.toPdf(null, leading));
        } catch (Exception e) {
            throw new IllegalStateException("Element could not be added", e);
        }
        return this;
    }

    public void close() {
        pdfDocument.open(pageSize, top, right, bottom, left);
        pdfDocument.close();
    }
}
