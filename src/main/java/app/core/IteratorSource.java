/*
 * Opens a new iterator over its values each time it is asked.
 */
package app.core;

public interface IteratorSource {
    Object open();
}
