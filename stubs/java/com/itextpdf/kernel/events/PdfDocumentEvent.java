/*
 * Stand-in for iText 7's PdfDocumentEvent (com.itextpdf, served but AGPL, not used here): a page event; END_PAGE fires as each page is finished.
 */
package com.itextpdf.kernel.events;

import com.itextpdf.kernel.pdf.PdfPage;

public class PdfDocumentEvent extends Event {

    public static final String END_PAGE = "EndPdfPage";

    private final PdfPage page;

    public PdfDocumentEvent(String type, PdfPage page) {
        super(type);
        this.page = page;
    }

    public PdfPage getPage() {
        return page;
    }
}
