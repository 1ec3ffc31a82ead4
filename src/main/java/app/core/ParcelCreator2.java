/*
 * One Parcelable creator serves nine saved-state classes, chosen by kind when the creator is
 * built. Both createFromParcel overloads and newArray switch on the same kind, so a creator always
 * builds objects and arrays of one type. Kinds 1 to 7 map to fixed classes and 0 to the empty base
 * state. Any other value, negative or above 7, maps to PositionedSavedState.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    /**
     * kind is fixed for the creator's lifetime; for example, 3 yields SavedSparseState objects and
     * SavedSparseState arrays.
     */
    public ParcelCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return switch (this.kind) {
            case 0 -> {
                // Kind 0 accepts only a parcel whose stored super state is null, and it returns
                // the single shared EMPTY_STATE rather than a new object.
                Parcelable superState = source.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                yield BaseSavedState.EMPTY_STATE;
            }
            case 1 -> new SavedViewState(source, loader);
            case 2 -> new SavedCheckState(source, loader);
            case 3 -> new SavedSparseState(source, loader);
            case 4 -> new SavedState(source, loader);
            case 5 -> new SavedPagerState(source, loader);
            case 6 -> new SavedFilterState(source, loader);
            case 7 -> new SavedSelectionState(source, loader);
            default -> new PositionedSavedState(source, loader);
        };
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return switch (this.kind) {
            case 0 -> {
                Parcelable superState = parcel.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                yield BaseSavedState.EMPTY_STATE;
            }
            case 1 -> new SavedViewState(parcel, null);
            case 2 -> new SavedCheckState(parcel, null);
            case 3 -> new SavedSparseState(parcel, null);
            case 4 -> new SavedState(parcel, null);
            case 5 -> new SavedPagerState(parcel, null);
            case 6 -> new SavedFilterState(parcel, null);
            case 7 -> new SavedSelectionState(parcel, null);
            default -> new PositionedSavedState(parcel, null);
        };
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (this.kind) {
            case 0 -> new BaseSavedState[size];
            case 1 -> new SavedViewState[size];
            case 2 -> new SavedCheckState[size];
            case 3 -> new SavedSparseState[size];
            case 4 -> new SavedState[size];
            case 5 -> new SavedPagerState[size];
            case 6 -> new SavedFilterState[size];
            case 7 -> new SavedSelectionState[size];
            default -> new PositionedSavedState[size];
        };
    }
}
