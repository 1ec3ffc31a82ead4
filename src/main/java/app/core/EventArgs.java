/*
 * Parcelable user property: the time it was set, its value, its name and its origin.
 * writeToParcel writes them in that order and CREATOR reads them back the same way.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventArgs implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new EventArgs(parcel.readLong(), parcel.readValue(EventArgs.class.getClassLoader()), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new EventArgs[size];
        }
    };

    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public EventArgs(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timestamp);
        parcel.writeValue(this.value);
        parcel.writeString(this.name);
        parcel.writeString(this.origin);
    }
}
