/*
 * The saved state of a filter view: its super state alone, rebuilt by ParcelCreator2's kind 6.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedFilterState extends BaseSavedState {
    public static final Parcelable.Creator<SavedFilterState> CREATOR = new ParcelCreator2(6);

    public SavedFilterState(Parcelable superState) {
        super(superState);
    }

    public SavedFilterState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
