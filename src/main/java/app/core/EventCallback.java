/*
 * Told of an event: its type and payload.
 */
package app.core;

public interface EventCallback {
    void onEvent(int type, Object payload);
}
