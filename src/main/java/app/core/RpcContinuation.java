/*
 * Follows a legacy send: a reply that says the messenger service is there (google.messenger) sends
 * the bundle again through rpcClient; any other outcome is handed on as it is.
 */
package app.core;

import android.os.Bundle;

public final class RpcContinuation implements TaskContinuation {
    public final int kind;
    public final RpcClient rpcClient;
    public final Bundle bundle;

    public RpcContinuation(int kind, RpcClient rpcClient, Bundle bundle) {
        this.kind = kind;
        this.rpcClient = rpcClient;
        this.bundle = bundle;
    }

    @Override
    public Object then(PendingTask task) {
        if (task.getException() != null || task.isCanceled()) {
            return task;
        }
        Bundle reply = (Bundle) task.getResult();
        if (reply == null || !reply.containsKey("google.messenger")) {
            return task;
        }
        return rpcClient.sendLegacy(bundle);
    }
}
