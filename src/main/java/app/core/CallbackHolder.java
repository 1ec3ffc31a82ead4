/*
 * The caller's side of a session id request: sendResult gives it the id, or null when there is
 * none to give.
 */
package app.core;

import android.os.RemoteException;

public interface CallbackHolder {
    void sendResult(Object value) throws RemoteException;
}
