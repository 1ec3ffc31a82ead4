/*
 * Parcelable saved view state that carries a single preferBetterVideo flag on top of the
 * BaseSavedState superstate, and CREATOR rebuilds it from a parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator2(4);
    public boolean preferBetterVideo;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        classLoader = classLoader == null ? SavedState.class.getClassLoader() : classLoader;
        // This is read after the superclass fields because writeToParcel writes it after them; the
        // int 1 means true and any other value reads back as false.
        this.preferBetterVideo = parcel.readInt() == 1;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.preferBetterVideo ? 1 : 0);
    }
}
