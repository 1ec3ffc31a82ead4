/*
 * Looks a string up by key; null when there is none.
 */
package app.core;

public interface StringLookup {
    String lookup(String key, String fallback);
}
