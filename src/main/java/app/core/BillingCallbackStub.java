/*
 * The binder a billing override request hands the service: the service's first transaction
 * carries the response code, which goes to the callback.
 */
package app.core;

import android.os.Binder;
import android.os.Parcel;

public final class BillingCallbackStub extends Binder {
    public final BillingCallback callback;

    public BillingCallbackStub(BillingCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        this.callback.onResult(data.readInt());
        return true;
    }
}
