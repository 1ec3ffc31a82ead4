/*
 * The integrity service's proxy: calls go through the remote binder under the interface's
 * descriptor.
 */
package app.core;

import android.os.IBinder;

public final class gN0 implements iN0 {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public gN0(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
