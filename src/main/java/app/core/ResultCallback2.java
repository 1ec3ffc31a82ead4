/*
 * Callback for node state changes; onEvent is optional and does nothing by default.
 */
package app.core;

public interface ResultCallback2 {
    void onStateChange(Node node, int eventType);

    default void onEvent(Node node, int eventType) {
    }
}
