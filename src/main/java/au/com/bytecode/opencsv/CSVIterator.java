/*
 * Wraps a CSVReader as a read-only Iterator by reading one row ahead, so hasNext can answer
 * without consuming input.
 */
package au.com.bytecode.opencsv;

import java.io.IOException;
import java.util.Iterator;

public class CSVIterator implements Iterator<String[]>{
    private CSVReader reader;
    private String[] nextRow;

    public CSVIterator(CSVReader reader) throws IOException {
        this.reader = reader;
        // Reads the first row now; a null here makes the iterator empty from the start.
        this.nextRow = reader.readNext();
    }

    @Override
    public String[] next() {
        String[] ret = nextRow;
        try {
            this.nextRow = this.reader.readNext();
        } catch (IOException e) {
            // Iterator.next cannot throw checked exceptions, so a read failure is wrapped
            // unchecked.
            throw new RuntimeException(e);
        }
        return ret;
    }

    @Override
    public boolean hasNext() {
        return this.nextRow != null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("This is a read only iterator.");
    }
}
