/*
 * Takes data in steps: next moves to the next unit and answers whether there was one; peekLong
 * reads the current value without consuming it, and currentSkipBits tells how much is left to
 * skip.
 */
package app.core;

public interface Sink {
    boolean next();

    long peekLong();

    long currentSkipBits();
}
