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
}
