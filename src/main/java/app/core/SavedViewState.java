/*
 * The saved state of a view: its super state alone, rebuilt by ParcelCreator2's kind 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedViewState extends BaseSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new ParcelCreator2(1);

    public SavedViewState(Parcelable superState) {
        super(superState);
    }

    public SavedViewState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
