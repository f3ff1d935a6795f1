/*
 * Stand-in for iText 7's TextAlignment (com.itextpdf, served but AGPL, not used here): how a paragraph's lines are aligned.
 */
package com.itextpdf.layout.property;

public enum TextAlignment { LEFT, CENTER, RIGHT, JUSTIFIED }
