/*
 * Stand-in for iText 7's Event (com.itextpdf, served but AGPL, not used here): an event of a document, by its type.
 */
package com.itextpdf.kernel.events;

public class Event {

    protected final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
