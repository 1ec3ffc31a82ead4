/*
 * Callback receiving an int code and an object payload per event.
 */
package app.core;

public interface Listener {
    void onEvent(final int p0, final Object p1);
}
