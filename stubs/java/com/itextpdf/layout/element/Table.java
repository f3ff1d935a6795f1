/*
 * Stand-in for iText 7's Table (com.itextpdf, served but AGPL, not used here): a table (OpenPDF's PdfPTable) of column widths in points,
 * or relative ones stretched over the page width by useAllAvailableWidth.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.Leading;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.List;

public class Table extends BlockElement<Table> {

    private final float[] columnWidths;
    private final List<Cell> cells = new ArrayList<>();
    private boolean allAvailableWidth;

    public Table(float[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public Table useAllAvailableWidth() {
        allAvailableWidth = true;
        return this;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    @Override
    public Element toPdf(BlockElement<?> parent, Leading leading) {
        this.parent = parent;
        PdfPTable table = new PdfPTable(columnWidths);
        if (allAvailableWidth) {
            table.setWidthPercentage(100f);
        } else {
            try {
                table.setTotalWidth(columnWidths);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            table.setLockedWidth(true);
        }
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.setSpacingBefore(marginTop);
        table.setSpacingAfter(marginBottom);
        for (Cell cell : cells) table.addCell((PdfPCell) cell.toPdf(this, leading));
        // Pads a short last row with OpenPDF's default bordered cells, where iText leaves the gap
        // empty.
        table.completeRow();
        return table;
    }
}
