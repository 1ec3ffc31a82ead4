/*
 * Sends messaging requests to Play services: metadata tells which service is there. The legacy
 * path needs Play services' instance-id service, which this device doesn't have, so a legacy send
 * fails with SERVICE_NOT_AVAILABLE.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public final class RpcClient {
    public final Context context;
    public final GridConfig metadata;

    public RpcClient(Context context) {
        this.context = context;
        this.metadata = new GridConfig(context);
    }

    public CompletionSource sendLegacy(Bundle bundle) {
        CompletionSource task = new CompletionSource();
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return task;
    }
}
