/*
 * The saved state of a selection view: its super state alone, rebuilt by ParcelCreator2's kind 7.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedSelectionState extends BaseSavedState {
    public static final Parcelable.Creator<SavedSelectionState> CREATOR = new ParcelCreator2(7);

    public SavedSelectionState(Parcelable superState) {
        super(superState);
    }

    public SavedSelectionState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
