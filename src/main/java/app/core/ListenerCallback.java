/*
 * Told when a piece of work has finished running, and whether it must be scheduled again.
 */
package app.core;

public interface ListenerCallback {
    void onExecutionFinished(ListenerPayload payload, boolean needsRescheduling);
}
