/*
 * Stand-in for iText 7's PdfDocument (com.itextpdf, served but AGPL, not used here): a PDF being written, handed on to an OpenPDF Document
 * and PdfWriter, opened with the page size and margins of the layout Document on its first content;
 * the END_PAGE handlers run as OpenPDF finishes each page.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.io.IOException;
import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    private final PdfWriter writer;
    private final List<IEventHandler> endPageHandlers = new ArrayList<>();
    private Document document;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public void addEventHandler(String type, IEventHandler handler) {
        // Handlers of any other event type are dropped, unlike iText, which calls them on their
        // events.
        if (PdfDocumentEvent.END_PAGE.equals(type)) endPageHandlers.add(handler);
    }

    /** The OpenPDF document, opened on the first call with this page size and these margins. */
    public Document open(PageSize size, float top, float right, float bottom, float left) {
        if (document == null) {
            document = new Document(new com.lowagie.text.Rectangle(size.getWidth(), size.getHeight()), left, right, top, bottom);
            try {
                com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.getOutputStream()).setPageEvent(new PdfPageEventHelper() {
                    @Override
                    public void onEndPage(com.lowagie.text.pdf.PdfWriter pdfWriter, Document doc) {
                        PdfPage page = new PdfPage(size, pdfWriter.getDirectContent());
                        for (IEventHandler handler : endPageHandlers) {
                            handler.handleEvent(new PdfDocumentEvent(PdfDocumentEvent.END_PAGE, page));
                        }
                    }
                });
            } catch (Exception e) {
                throw new IOException("PDF could not be opened", e);
            }
            document.open();
        }
        return document;
    }

    public void close() {
        if (document != null) document.close();
    }
}
