/*
 * Stand-in for iText 7's ImageDataFactory (com.itextpdf, served but AGPL, not used here): reads an image (PNG, JPEG, ...) from its bytes with OpenPDF.
 */
package com.itextpdf.io.image;

import com.itextpdf.io.IOException;

public final class ImageDataFactory {

    /**
     * Returns OpenPDF's Image, not iText's ImageData.
     */
    public static com.lowagie.text.Image create(byte[] bytes) {
        try {
            return com.lowagie.text.Image.getInstance(bytes);
        } catch (Exception e) {
            throw new IOException("Image could not be read", e);
        }
    }
}
