/*
 * A listener that holds resources until it is disposed.
 */
package app.core;

public interface ManagedListener {
    void dispose();
}
