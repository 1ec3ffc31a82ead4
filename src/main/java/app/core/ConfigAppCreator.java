/*
 * Reads a configured default app back from a parcel, in the order writeToParcel writes it:
 * package, order, name, icon URL and store package.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigAppCreator implements Parcelable.Creator<DefaultApps.ConfigDefaultAppInfo> {
    @Override
    public final DefaultApps.ConfigDefaultAppInfo createFromParcel(Parcel parcel) {
        return new DefaultApps.ConfigDefaultAppInfo(parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString());
    }

    @Override
    public final DefaultApps.ConfigDefaultAppInfo[] newArray(int size) {
        return new DefaultApps.ConfigDefaultAppInfo[size];
    }
}
