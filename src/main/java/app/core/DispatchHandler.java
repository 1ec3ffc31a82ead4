/*
 * Registered by the messaging auto-init check when no explicit flag is stored, so that it is told
 * when work finishes; kind tells the registering roles apart. Nothing is rescheduled from here.
 */
package app.core;

public final class DispatchHandler implements ListenerCallback {
    public final int kind;

    public DispatchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onExecutionFinished(ListenerPayload payload, boolean needsRescheduling) {
    }
}
