/*
 * Supplies one value on demand through a no-argument get.
 */
package app.core;

public interface ValueProvider {
    Object get();
}
