/*
 * Reads a CarouselSavedState back from a Parcel in the order it writes itself: the selected
 * position, the two looping flags as bytes and the loop direction's ordinal.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CarouselSavedStateCreator implements Parcelable.Creator<CarouselSavedState> {
    @Override
    public CarouselSavedState createFromParcel(Parcel parcel) {
        int selectedPosition = parcel.readInt();
        boolean isLoopingStart = parcel.readByte() != 0;
        boolean isLoopingAllowed = parcel.readByte() != 0;
        return new CarouselSavedState(selectedPosition, isLoopingStart, isLoopingAllowed, LoopDirection.values()[parcel.readInt()]);
    }

    @Override
    public CarouselSavedState[] newArray(int size) {
        return new CarouselSavedState[size];
    }
}
