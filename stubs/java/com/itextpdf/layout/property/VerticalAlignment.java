/*
 * Stand-in for iText 7's VerticalAlignment (com.itextpdf, served but AGPL, not used here): where a cell's content sits up and down.
 */
package com.itextpdf.layout.property;

public enum VerticalAlignment { TOP, MIDDLE, BOTTOM }
