/*
 * Stand-in for iText 7's Paragraph (com.itextpdf, served but AGPL, not used here): a paragraph of text.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.Leading;
import com.lowagie.text.Element;

/**
 * Unlike iText 7, which lays paragraphs out through renderers, this stub builds a com.lowagie
 * Paragraph in toPdf, where its own multiplied leading overrides the one passed in.
 */
public class Paragraph extends BlockElement<Paragraph> {

    private final String text;
    private Float multipliedLeading;

    public Paragraph(String text) {
        this.text = text;
    }

    public Paragraph setMultipliedLeading(float leading) {
        multipliedLeading = leading;
        return this;
    }

    @Override
    public Element toPdf(BlockElement<?> parent, Leading leading) {
        this.parent = parent;
        com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph(text == null ? "" : text, resolvedFont());
        if (multipliedLeading != null) p.setLeading(0f, multipliedLeading);
        else if (leading.getType() == Leading.FIXED) p.setLeading(leading.getValue(), 0f);
        else p.setLeading(0f, leading.getValue());
        p.setSpacingBefore(marginTop);
        p.setSpacingAfter(marginBottom);
        p.setIndentationLeft(marginLeft);
        p.setAlignment(resolvedAlignment());
        return p;
    }
}
