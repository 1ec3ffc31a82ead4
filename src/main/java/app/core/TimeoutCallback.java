/*
 * Told when a work item's time limit runs out before the work stops.
 */
package app.core;

public interface TimeoutCallback {
    void onTimeout(ListenerPayload id);
}
