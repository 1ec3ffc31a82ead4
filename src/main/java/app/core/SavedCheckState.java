/*
 * The saved state of a checkable view: its super state alone, rebuilt by ParcelCreator2's kind 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedCheckState extends BaseSavedState {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new ParcelCreator2(2);

    public SavedCheckState(Parcelable superState) {
        super(superState);
    }

    public SavedCheckState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
