/*
 * Stand-in for iText 7's Property (com.itextpdf, served but AGPL, not used here): the keys of Document.setProperty.
 */
package com.itextpdf.layout.property;

public final class Property {

    public static final int LEADING = 33;
}
