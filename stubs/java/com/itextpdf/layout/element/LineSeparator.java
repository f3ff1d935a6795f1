/*
 * Stand-in for iText 7's LineSeparator (com.itextpdf, served but AGPL, not used here): a horizontal line across the text width.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;
import com.itextpdf.layout.property.Leading;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;

public class LineSeparator extends BlockElement<LineSeparator> {

    private final SolidLine line;

    public LineSeparator(SolidLine line) {
        this.line = line;
    }

    @Override
    public Element toPdf(BlockElement<?> parent, Leading leading) {
        this.parent = parent;
        com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph(new Chunk(
                new com.lowagie.text.pdf.draw.LineSeparator(line.getLineWidth(), 100f, line.getColor(), Element.ALIGN_CENTER, 0f)));
        p.setSpacingBefore(marginTop);
        p.setSpacingAfter(marginBottom);
        return p;
    }
}
