/*
 * Stand-in for iText 7's Cell (com.itextpdf, served but AGPL, not used here): a table cell of paragraphs and images (OpenPDF's
 * PdfPCell), spanning rows and columns, with a 0.5 pt black border on each side unless set.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.property.Leading;
import com.itextpdf.layout.property.VerticalAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;
import java.util.List;

public class Cell extends BlockElement<Cell> {

    private final int rowspan;
    private final int colspan;
    private final List<Object> content = new ArrayList<>();
    private VerticalAlignment verticalAlignment;
    /** top, right, bottom, left */
    private final Border[] borders = new Border[4];

    public Cell() {
        this(1, 1);
    }

    public Cell(int rowspan, int colspan) {
        this.rowspan = rowspan;
        this.colspan = colspan;
        setBorder(new SolidBorder(0.5f));
    }

    public Cell add(Paragraph paragraph) {
        if (paragraph != null) content.add(paragraph);
        return this;
    }

    public Cell add(Image image) {
        if (image != null) content.add(image);
        return this;
    }

    public Cell setVerticalAlignment(VerticalAlignment alignment) {
        verticalAlignment = alignment;
        return this;
    }

    public Cell setBorder(Border border) {
        for (int i = 0; i < 4; i++) borders[i] = border;
        return this;
    }

    public Cell setBorderBottom(Border border) {
        borders[2] = border;
        return this;
    }

    @Override
    public Element toPdf(BlockElement<?> parent, Leading leading) {
        this.parent = parent;
        PdfPCell cell = new PdfPCell();
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        cell.setUseAscender(true);
        cell.setUseDescender(true);
        if (verticalAlignment == VerticalAlignment.MIDDLE) cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        else if (verticalAlignment == VerticalAlignment.BOTTOM) cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setUseVariableBorders(true);
        int[] sides = {Rectangle.TOP, Rectangle.RIGHT, Rectangle.BOTTOM, Rectangle.LEFT};
        for (int i = 0; i < 4; i++) {
            Border border = borders[i];
            if (border == null) continue;
            cell.enableBorderSide(sides[i]);
            switch (i) {
                case 0: cell.setBorderWidthTop(border.getWidth()); cell.setBorderColorTop(border.getColor()); break;
                case 1: cell.setBorderWidthRight(border.getWidth()); cell.setBorderColorRight(border.getColor()); break;
                case 2: cell.setBorderWidthBottom(border.getWidth()); cell.setBorderColorBottom(border.getColor()); break;
                default: cell.setBorderWidthLeft(border.getWidth()); cell.setBorderColorLeft(border.getColor()); break;
            }
        }
        int alignment = resolvedAlignment();
        for (Object item : content) {
            if (item instanceof Paragraph) {
                cell.addElement(((Paragraph) item).toPdf(this, leading));
            } else {
                com.lowagie.text.Image image = ((Image) item).toPdf();
                image.setAlignment(alignment == Element.ALIGN_CENTER ? com.lowagie.text.Image.MIDDLE
                        : alignment == Element.ALIGN_RIGHT ? com.lowagie.text.Image.RIGHT : com.lowagie.text.Image.LEFT);
                cell.addElement(image);
            }
        }
        return cell;
    }
}
