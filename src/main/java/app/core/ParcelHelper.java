package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelHelper {
    public static final int NULL_MARKER;
    
    static {
        NULL_MARKER = 0;
        ParcelHelper.class.getClassLoader();
    }
    
    public static Parcelable readNullableParcelable(final Parcel parcel) {
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        if (parcel.readInt() == ParcelHelper.NULL_MARKER) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    // Written as readNullableParcelable reads it: a marker int, then the object's own fields.
    public static void writeParcelable(final Parcel parcel, final Parcelable value) {
        if (value == null) {
            parcel.writeInt(NULL_MARKER);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    // A null interface writes a null binder, which the remote side reads back as null.
    public static void writeBinder(final Parcel parcel, final android.os.IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void enforceNoDataAvail(final Parcel parcel) {
        final int left = parcel.dataAvail();
        if (left > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
