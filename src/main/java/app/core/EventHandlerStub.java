/*
 * Receives binder calls for an event-handler interface and hands decoded events to the wrapped
 * ServiceEventHandler. Transaction code 1 carries one event and code 2 asks for an identity
 * number; any other code is refused.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends InterfaceBinderStub implements IRemoteEvents
{
    public final ServiceEventHandler handler;
    
    public EventHandlerStub(final ServiceEventHandler handler) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.handler = handler;
    }
    
    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        if (n != 1) {
            if (n != 2) {
                // Any code other than 1 or 2 returns false and writes nothing to the reply.
                return false;
            }
            // Code 2 replies with the handler's identity hash, the same number getVersion returns,
            // so two stubs wrapping one handler give equal replies.
            final int identityHashCode = System.identityHashCode(this.handler);
            parcel2.writeNoException();
            parcel2.writeInt(identityHashCode);
        }
        else {
            // Reads in the sender's order: two strings, a nullable Bundle, then a long.
            // enforceNoDataAvail then throws BadParcelableException if any bytes are left unread.
            final String s = parcel.readString();
            final String s2 = parcel.readString();
            final Bundle bundle = (Bundle)ParcelHelper.readNullableParcelable(parcel);
            final long time = parcel.readLong();
            ParcelHelper.enforceNoDataAvail(parcel);
            // The long is passed first, so the argument order differs from the order on the wire.
            this.notifyEvent(time, bundle, s, s2);
            parcel2.writeNoException();
        }
        return true;
    }
    
    @Override
    public final int getVersion() {
        return System.identityHashCode(this.handler);
    }
    
    @Override
    public final void notifyEvent(final long n, final Bundle bundle, final String s, final String s2) {
        this.handler.onEvent(n, bundle, s, s2);
    }
}
