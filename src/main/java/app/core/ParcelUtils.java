/*
 * Static helpers for reading parcels: one rejects a parcel that still holds unread bytes, the
 * other reads a presence flag and then an optional Bundle.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
    public static final int NO_FLAGS = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void enforceFullyRead(Parcel parcel) {
        // Any positive dataAvail means bytes remain after reading, and the exception message
        // carries that count.
        int dataAvail = parcel.dataAvail();
        if (dataAvail <= 0) {
            return;
        }
        throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
    }

    public static Parcelable readNullableParcelable(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A zero int marks a null entry; any other value means a Bundle follows, built by
        // Bundle.CREATOR.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
