/*
 * Walks the lines of the BufferedReader that a SwitchIterable holds as its source, one line a call
 * to next, until the reader ends. A read error is thrown as an UncheckedIOException.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator {
    public final SwitchIterable owner;
    public String nextLine;
    public boolean done;

    public SourceIterator(SwitchIterable owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasNext() {
        if (nextLine == null && !done) {
            try {
                nextLine = ((BufferedReader) owner.source).readLine();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (nextLine == null) {
                done = true;
            }
        }
        return nextLine != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String line = nextLine;
        nextLine = null;
        return line;
    }
}
