/*
 * A lock screen that can be told to show its current state again.
 */
package app.core;

public interface LockScreen {
    void refresh();
}
