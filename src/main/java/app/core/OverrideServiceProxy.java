/*
 * The client side of a bound billing override service: requests go over its binder.
 */
package app.core;

import android.os.IBinder;

public final class OverrideServiceProxy extends BinderWrapper implements CallbackHandler {
    public OverrideServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
