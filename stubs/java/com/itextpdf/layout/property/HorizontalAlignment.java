/*
 * Stand-in for iText 7's HorizontalAlignment (com.itextpdf, served but AGPL, not used here): where a block or a cell's content sits across.
 */
package com.itextpdf.layout.property;

public enum HorizontalAlignment { LEFT, CENTER, RIGHT }
