/*
 * Saves a position and an expanded flag on top of the parent saved state so they can be written to
 * and restored from a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PositionedSavedState extends BaseSavedState {
    public static final Parcelable.Creator<PositionedSavedState> CREATOR = new ParcelCreator2(8);
    public boolean expanded;
    public int position;

    public PositionedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        // Must read in the order writeToParcel writes: parent state, then position, then the flag
        // stored as 1 or 0.
        this.expanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeInt(this.expanded ? 1 : 0);
    }

    public PositionedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
