/*
 * Stand-in for iText 7's BlockElement (com.itextpdf, served but AGPL, not used here): what paragraphs, cells, tables and separators share: the
 * font, size, colour and weight (taken from the enclosing element where not set), alignment and
 * margins; each turns into its OpenPDF element when it is added.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.io.font.constants.StandardFonts;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.Leading;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

public abstract class BlockElement<T extends BlockElement<T>> {

    protected BlockElement<?> parent;
    protected BaseFont font;
    protected Float fontSize;
    protected Color fontColor;
    protected boolean bold;
    protected TextAlignment textAlignment;
    protected HorizontalAlignment horizontalAlignment;
    protected float marginTop;
    protected float marginBottom;
    protected float marginLeft;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFont(BaseFont font) { this.font = font; return self(); }

    public T setFontSize(float fontSize) { this.fontSize = fontSize; return self(); }

    public T setFontColor(Color fontColor) { this.fontColor = fontColor; return self(); }

    public T setBold() { bold = true; return self(); }

    public T setTextAlignment(TextAlignment alignment) { textAlignment = alignment; return self(); }

    public T setHorizontalAlignment(HorizontalAlignment alignment) { horizontalAlignment = alignment; return self(); }

    public T setMarginTop(float margin) { marginTop = margin; return self(); }

    public T setMarginBottom(float margin) { marginBottom = margin; return self(); }

    public T setMarginLeft(float margin) { marginLeft = margin; return self(); }

    /** This element in OpenPDF, inside parent (or null); leading is the document's line spacing. */
    public abstract Element toPdf(BlockElement<?> parent, Leading leading);

    protected com.lowagie.text.Font resolvedFont() {
        BaseFont base = null;
        Float size = null;
        Color color = null;
        boolean isBold = false;
        for (BlockElement<?> e = this; e != null; e = e.parent) {
            if (base == null) base = e.font;
            if (size == null) size = e.fontSize;
            if (color == null) color = e.fontColor;
            isBold |= e.bold;
        }
        return new com.lowagie.text.Font(base != null ? base : PdfFontFactory.createFont(StandardFonts.HELVETICA),
                size != null ? size : 12f, isBold ? com.lowagie.text.Font.BOLD : com.lowagie.text.Font.NORMAL,
                color != null ? color : Color.BLACK);
    }

    /** The text alignment, else the enclosing element's, else the horizontal alignment of the nearest element that has one. */
    protected int resolvedAlignment() {
        for (BlockElement<?> e = this; e != null; e = e.parent) {
            if (e.textAlignment != null) {
                switch (e.textAlignment) {
                    case CENTER: return Element.ALIGN_CENTER;
                    case RIGHT: return Element.ALIGN_RIGHT;
                    case JUSTIFIED: return Element.ALIGN_JUSTIFIED;
                    default: return Element.ALIGN_LEFT;
                }
            }
        }
        // Falls back to a horizontal alignment for the lines of text, whereas in iText that places
        // the block and leaves its lines alone.
        for (BlockElement<?> e = this; e != null; e = e.parent) {
            if (e.horizontalAlignment != null) {
                switch (e.horizontalAlignment) {
                    case CENTER: return Element.ALIGN_CENTER;
                    case RIGHT: return Element.ALIGN_RIGHT;
                    default: return Element.ALIGN_LEFT;
                }
            }
        }
        return Element.ALIGN_LEFT;
    }
}
