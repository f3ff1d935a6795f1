/*
 * Stand-in for iText 7's Image (com.itextpdf, served but AGPL, not used here): an image (OpenPDF's), scaled, placed in a cell or at a
 * fixed position on the page.
 */
package com.itextpdf.layout.element;

public class Image {

    private final com.lowagie.text.Image image;
    private boolean fixedPosition;

    /**
     * Wraps OpenPDF's Image rather than iText's ImageData, so scaleAbsolute changes that wrapped
     * object itself.
     */
    public Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public Image scaleAbsolute(float width, float height) {
        image.scaleAbsolute(width, height);
        return this;
    }

    /** Places the lower left corner at (left, bottom) on the page, wherever it is added. */
    public Image setFixedPosition(float left, float bottom) {
        image.setAbsolutePosition(left, bottom);
        fixedPosition = true;
        return this;
    }

    public boolean hasFixedPosition() {
        return fixedPosition;
    }

    public com.lowagie.text.Image toPdf() {
        return image;
    }
}
