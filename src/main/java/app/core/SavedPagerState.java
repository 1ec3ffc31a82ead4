/*
 * The saved state of a pager: its super state alone, rebuilt by ParcelCreator2's kind 5.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedPagerState extends BaseSavedState {
    public static final Parcelable.Creator<SavedPagerState> CREATOR = new ParcelCreator2(5);

    public SavedPagerState(Parcelable superState) {
        super(superState);
    }

    public SavedPagerState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
