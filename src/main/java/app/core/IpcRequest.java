/*
 * A request to the messaging service over the IPC client, with the kind of request it is.
 */
package app.core;

import android.os.Bundle;

public final class IpcRequest extends PendingRequest {
    public final int kind;

    public IpcRequest(int id, int what, Bundle data, int kind) {
        super(id, what, data);
        this.kind = kind;
    }
}
