/*
 * The live binder that a BinderParcelable writes into a Parcel: transaction 1 carries a request id
 * and an optional Bundle, which it hands to the parcelable's onBundleReceived. Other codes are not
 * handled.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public final class BundleReceiverStub extends BinderStub implements NQ {
    public final BinderParcelable owner;

    public BundleReceiverStub(BinderParcelable owner) {
        super("app.core.BinderParcelable");
        this.owner = owner;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int reqId = data.readInt();
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        this.owner.onBundleReceived(reqId, bundle);
        return true;
    }
}
