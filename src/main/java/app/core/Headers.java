/*
 * HTTP header fields as alternating names and values, in the order they were given.
 */
package app.core;

public final class Headers {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
