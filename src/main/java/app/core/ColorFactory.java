/*
 * Static helpers. color and fromArgb pack a 32-bit ARGB colour into the 64-bit colour layout that
 * ColorPacking reads (sRGB, id 0: the ARGB word in the upper 32 bits). The parcel writers lay out
 * an object as a header (id 20293) and fields, each field a header of its id and byte size followed
 * by its value; a header whose size is not yet known is written as 0xFFFF|id and patched once the
 * value is written.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ColorFactory {

    public static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static long fromArgb(long argb) {
        return color(argb);
    }

    /** Starts an object or a field of unknown size; returns the position after its header. */
    public static int beginObjectHeader(int id, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of what followed beginObjectHeader into its header. */
    public static void finishObjectHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Header of a field of a known size, which the caller's value then fills. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null value is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        parcel.writeString(value);
        finishObjectHeader(start, parcel);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(start, parcel);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(id, parcel);
        parcel.writeBundle(value);
        finishObjectHeader(start, parcel);
    }
}
