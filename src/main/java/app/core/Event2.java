/*
 * Parcelable event of a conditional property: its name, parameters, origin and timestamp.
 * writeToParcel writes them in that order and CREATOR reads them back the same way.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class Event2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Event2(parcel.readString(), parcel.readBundle(Event2.class.getClassLoader()), parcel.readString(), parcel.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            return new Event2[size];
        }
    };

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public Event2(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeBundle(this.params);
        parcel.writeString(this.origin);
        parcel.writeLong(this.timestamp);
    }
}
