/*
 * Tells whether bytes have a given form.
 */
package app.core;

public interface ByteMatcher {
    boolean matches(byte[] bytes);
}
