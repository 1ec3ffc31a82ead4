/*
 * Follows the realtime stream's request for the installation id and token (kind 0): when either
 * of them fails, the stream is not opened and the connector tries again later.
 */
package app.core;

public final class ConnectContinuation implements CompletionListener2 {
    public final RealtimeConnector connector;
    public final PendingTask idTask;
    public final PendingTask tokenTask;
    public final int kind;

    public ConnectContinuation(RealtimeConnector connector, PendingTask idTask, PendingTask tokenTask, int kind) {
        this.connector = connector;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        connector.retryLater();
    }
}
