/*
 * Parcels a list of WorkRequestBase items by wrapping each one in a ParcelableItem on write and
 * unwrapping it on read, keeping element order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListParcel implements Parcelable {
    public final ArrayList items;

    public ItemListParcel(Parcel in) {
        // Read with this class's loader; every element must be a ParcelableItem, or the cast
        // throws. An empty array yields an empty list.
        Parcelable[] parcelableArray =
                in.readParcelableArray(ItemListParcel.class.getClassLoader());
        this.items = new ArrayList<>(parcelableArray.length);
        for (Parcelable parcelable : parcelableArray) {
            this.items.add(
                    ((ParcelableItem) parcelable).item);
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // Every item must be a WorkRequestBase; any other type throws ClassCastException before
        // anything is written to the parcel.
        ParcelableItem[] parcelableItems = new ParcelableItem[items.size()];
        for (int i = 0; i < items.size(); i++) {
            parcelableItems[i] = new ParcelableItem((WorkRequestBase) items.get(i));
        }
        out.writeParcelableArray(parcelableItems, flags);
    }

    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ParcelCreator(8);
}
