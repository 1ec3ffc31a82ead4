/*
 * Told when a switch changes, with its new value.
 */
package app.core;

public interface StateListener {
    void onStateChanged(boolean enabled);
}
