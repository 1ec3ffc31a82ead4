/*
 * Turns a service's binder into its interface (o0o): the local object when the service runs in
 * this process, else a proxy.
 */
package app.core;

import android.os.IBinder;

public interface kX0 {
    Object o0o(IBinder binder);
}
