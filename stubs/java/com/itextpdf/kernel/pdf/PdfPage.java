/*
 * Stand-in for iText 7's PdfPage (com.itextpdf, served but AGPL, not used here): a page as it is finished: its size and its content.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfPage {

    private final PageSize pageSize;
    private final PdfContentByte content;

    public PdfPage(PageSize pageSize, PdfContentByte content) {
        this.pageSize = pageSize;
        this.content = content;
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    public PdfContentByte getContent() {
        return content;
    }
}
