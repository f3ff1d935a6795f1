/*
 * Stand-in for iText 7's IEventHandler (com.itextpdf, served but AGPL, not used here): what a PdfDocument calls on its events.
 */
package com.itextpdf.kernel.events;

public interface IEventHandler {

    void handleEvent(Event event);
}
