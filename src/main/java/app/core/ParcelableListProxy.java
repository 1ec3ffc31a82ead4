/*
 * Sends a list to a remote binder: obtainData supplies a parcel, writeTypedList writes each
 * element, and send transmits it.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class ParcelableListProxy extends ParcelableProxy implements IListWriter
{
    @Override
    public final void writeList(final List list) {
        final Parcel parcel = this.obtainData();
        parcel.writeTypedList(list);
        this.send(parcel);
    }
    
    public ParcelableListProxy(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
