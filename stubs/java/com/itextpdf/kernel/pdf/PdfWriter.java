/*
 * Stand-in for iText 7's PdfWriter (com.itextpdf, served but AGPL, not used here): the file a PdfDocument is written to.
 */
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PdfWriter {

    private final OutputStream out;

    public PdfWriter(File file) throws FileNotFoundException {
        out = new FileOutputStream(file);
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
