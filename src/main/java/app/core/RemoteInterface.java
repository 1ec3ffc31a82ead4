/*
 * Binder interface that exposes an integer code and its paired RemoteStub.
 */
package app.core;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
    int getCode();

    RemoteStub getStub();
}
