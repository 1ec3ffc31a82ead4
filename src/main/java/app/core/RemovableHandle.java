/*
 * A handle to an entry waiting in a queue; remove takes the entry out if it is still waiting.
 */
package app.core;

public interface RemovableHandle {
    void remove();
}
