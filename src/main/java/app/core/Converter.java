/*
 * Turns an event's payload into the bytes that a transport sends.
 */
package app.core;

public interface Converter {
    Object apply(Object value);
}
