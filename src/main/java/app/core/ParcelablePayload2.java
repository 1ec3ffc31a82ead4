/*
 * Value holder that Android can flatten into a Parcel, carrying three string lists, a typed array,
 * a version number, a label and two typed lists.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelablePayload2 implements Parcelable {
    public static final Parcelable.Creator<ParcelablePayload2> CREATOR = new ParcelableCreator(10);
    public ArrayList entries;
    public ArrayList keywords;
    public String label;
    public TransactionSavedState[] items;
    public ArrayList names;
    public ArrayList sections;
    public ArrayList tags;
    public int version;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // Fields go out in this fixed order, and a Parcel has no field names, so any reader must
        // read them back in exactly this sequence.
        out.writeStringList(this.names);
        out.writeStringList(this.tags);
        out.writeTypedArray(this.items, i);
        out.writeInt(this.version);
        out.writeString(this.label);
        out.writeStringList(this.keywords);
        out.writeTypedList(this.sections);
        out.writeTypedList(this.entries);
    }
}
