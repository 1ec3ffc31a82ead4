/*
 * Lets this object be written into a Parcel as a live binder instead of copied fields: the first
 * write creates one BinderStub wrapping this object, and every write sends that stub's binder.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.NQ;

public class BinderParcelable implements Parcelable {
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new ParcelCreator(13);
    public NQ binder;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    // Hook for subclasses; ignores the delivered bundle by default.
    public void onBundleReceived(int reqId, Bundle data) {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        synchronized (this) {
            // The stub is created once under the object's lock and then reused, so concurrent or
            // repeated writes all send the same binder instance.
            if (this.binder == null) {
                this.binder = new BundleReceiverStub(this);
            }
            dest.writeStrongBinder(this.binder.asBinder());
        }
    }
}
