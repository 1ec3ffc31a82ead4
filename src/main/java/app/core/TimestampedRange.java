/*
 * Parcelable holding a start time, an end time and a count, written as a field-tagged block
 * through ColorFactory.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimestampedRange extends BaseParcelable {
    public static final Parcelable.Creator<TimestampedRange> CREATOR;
    public final long startMillis;
    public final int count;
    public final long endMillis;

    public TimestampedRange(int count, long startMillis, long endMillis) {
        super();
        this.startMillis = startMillis;
        this.count = count;
        this.endMillis = endMillis;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The value returned by beginObject is passed to finishObject, which closes the block.
        final int i = ColorFactory.beginObjectHeader(20293, parcel);
        // Each header gives a field id and byte size: 8 for each long and 4 for the int. Ids 1 to
        // 3 follow the write order, not the constructor's parameter order.
        ColorFactory.writeHeader(parcel, 1, 8);
        parcel.writeLong(startMillis);
        ColorFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(count);
        ColorFactory.writeHeader(parcel, 3, 8);
        parcel.writeLong(endMillis);
        ColorFactory.finishObjectHeader(i, parcel);
    }

    static {
        ParcelCreator creator = new ParcelCreator(26);
        CREATOR = creator;
    }
}
