/*
 * Holds the carousel state that survives recreation: the selected position, two looping flags and
 * the loop direction. It is compared by value and written to a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CarouselSavedState implements Parcelable {
    public static final CarouselSavedStateCreator CREATOR = new CarouselSavedStateCreator();
    /**
     * Must be non-null, since hashCode and writeToParcel call methods on it.
     */
    public final LoopDirection loopDirection;
    public final boolean isLoopingAllowed;
    public final boolean isLoopingStart;
    public final int selectedPosition;

    public CarouselSavedState(int selectedPosition, boolean isLoopingStart, boolean isLoopingAllowed, LoopDirection loopDirection) {
        this.selectedPosition = selectedPosition;
        this.isLoopingStart = isLoopingStart;
        this.isLoopingAllowed = isLoopingAllowed;
        this.loopDirection = loopDirection;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when all four fields match, with loopDirection compared by reference.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof CarouselSavedState) {
            if (this.selectedPosition == ((CarouselSavedState) obj).selectedPosition && this.isLoopingStart == ((CarouselSavedState) obj).isLoopingStart && this.isLoopingAllowed == ((CarouselSavedState) obj).isLoopingAllowed && this.loopDirection == ((CarouselSavedState) obj).loopDirection) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the same four fields that equals compares, so equal states hash alike.
     */
    @Override
    public int hashCode() {
        int hash = Bits.hashCombineBool(Bits.hashCombineBool(Integer.hashCode(this.selectedPosition) * 31, 31, this.isLoopingStart), 31, this.isLoopingAllowed);
        return this.loopDirection.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "SavedState(selectedPosition=" + this.selectedPosition + ", isLoopingStart=" + this.isLoopingStart + ", isLoopingAllowed=" + this.isLoopingAllowed + ", loopDirection=" + this.loopDirection + ')';
    }

    /**
     * Fields are written in the order int, byte, byte, int: the booleans as 1 or 0 and the
     * direction as its ordinal. Reading must follow the same order, and reordering LoopDirection's
     * constants changes what saved ordinals mean.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.selectedPosition);
        parcel.writeByte(this.isLoopingStart ? (byte) 1 : 0);
        parcel.writeByte(this.isLoopingAllowed ? (byte) 1 : 0);
        parcel.writeInt(this.loopDirection.ordinal());
    }
}
