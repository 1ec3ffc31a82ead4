/*
 * Saved view state that carries a sparse array of parcelables alongside the base state. The parcel
 * layout is the count, then the int key array, then the parcelable value array, and the reading
 * constructor must consume them in that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedSparseState extends BaseSavedState {
    public static final Parcelable.Creator<SavedSparseState> CREATOR = new ParcelCreator2(3);
    public SparseArray sparseValues;

    public SavedSparseState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count is read first to size the key array, because readIntArray needs an array of
        // the written length.
        int count = parcel.readInt();
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        this.sparseValues = new SparseArray(count);
        for (int i = 0; i < count; i++) {
            // append receives the keys in the order they were written, which is ascending because
            // writeToParcel walks the array by index.
            this.sparseValues.append(keys[i], values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray sparseArray = this.sparseValues;
        // A null array is written as count 0 with empty arrays, so reading it back yields an empty
        // array, not null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.sparseValues.keyAt(i);
            values[i] = (Parcelable) this.sparseValues.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    /**
     * Used when saving; sparseValues stays null until it is assigned.
     */
    public SavedSparseState(Parcelable parcelable) {
        super(parcelable);
    }
}
