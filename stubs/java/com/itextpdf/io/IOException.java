/*
 * Stand-in for iText 7's IOException (com.itextpdf, served but AGPL, not used here): what the stand-ins throw when OpenPDF fails to read a font or an image.
 */
package com.itextpdf.io;

public class IOException extends RuntimeException {

    public IOException(String message, Throwable cause) {
        super(message, cause);
    }
}
