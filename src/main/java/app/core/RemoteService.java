/*
 * A Binder IInterface that declares no methods of its own: the remote listenable worker, whose
 * interface token is DESCRIPTOR.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService extends IInterface {
    String DESCRIPTOR = "androidx.work.multiprocess.IListenableWorkerImpl";
}
