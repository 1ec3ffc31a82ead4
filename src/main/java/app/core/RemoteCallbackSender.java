/*
 * Single operation that transacts on a binder interface and reports back through a reply callback.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackSender {
    void transact(IInterface binder, WorkCallback replyCallback) throws RemoteException;
}
