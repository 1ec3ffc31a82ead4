package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelableCreator(3);

    public final ArrayList stringList;
    public final ArrayList typedList;

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Keep this write order: string list first, then typed list. The Parcel constructor reads
        // in exactly that order.
        out.writeStringList(this.stringList);
        out.writeTypedList(this.typedList);
    }

    public ParcelableLists(final Parcel p) {
        this.stringList = p.createStringArrayList();
        // Each typed element is rebuilt through TransactionSavedState.CREATOR.
        this.typedList = p.createTypedArrayList(TransactionSavedState.CREATOR);
    }
}
