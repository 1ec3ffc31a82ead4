/*
 * The Parcelable.Creator of the parcelable types that are written as an object header (id 20293)
 * followed by numbered fields, each with its own header: kind 0 RolloutInfo, 1 CurrencyBundle,
 * 4 ParcelablePayload and 5 ActivityRecord. Each is read back in the fields its writeToParcel
 * writes; fields this reader does not know are skipped.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds one of four parcelable types from a Parcel, chosen by kind. createFromParcel first finds
 * where the object ends, then reads field headers in a loop until that end. Each header's low 16
 * bits give the field number, and ParcelCreator.readFieldEnd gives where that field stops. Known
 * numbers are read into locals, and the position is then moved to the field's end. When the loop
 * finishes, the locals become the constructor's arguments. newArray uses the same kind to type the
 * array it returns.
 */
public final class BundleCreator implements Parcelable.Creator {

    /**
     * Only 0, 1, 4 and 5 are known. Any other kind throws in createFromParcel and gets a plain
     * Parcelable array from newArray.
     */
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Each field loop below stops at end, so reading one object never runs into whatever
        // follows it in the parcel.
        int end = ParcelCreator.readObjectEnd(parcel);
        switch (this.kind) {
            case 0: {
                String name = null;
                int versionCode = 0;
                long version = 0L;
                boolean fullyRolledOut = false;
                // Fields may arrive in any order, and some may be absent. A field that never
                // appears keeps its starting value here: null, 0 or false.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = ParcelCreator.readFieldEnd(parcel, header);
                    // Only the low 16 bits name the field. For example, a header whose low bits
                    // are 3 selects version, whatever its upper bits hold.
                    switch (header & 0xFFFF) {
                        case 1: name = parcel.readString(); break;
                        case 2: versionCode = parcel.readInt(); break;
                        case 3: version = parcel.readLong(); break;
                        // The flag is written as an int, so any nonzero value reads as true.
                        case 4: fullyRolledOut = parcel.readInt() != 0; break;
                        default: break;
                    }
                    // Moving to fieldEnd skips unknown field numbers and any bytes a known field
                    // left unread. Without it, the next readInt would land inside this field
                    // instead of on the next header.
                    parcel.setDataPosition(fieldEnd);
                }
                return new RolloutInfo(name, versionCode, version, fullyRolledOut);
            }
            case 1: {
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = ParcelCreator.readFieldEnd(parcel, header);
                    // Only field 2 is kept; every other field is passed over through fieldEnd.
                    if ((header & 0xFFFF) == 2) {
                        // This class's loader is passed so that custom Parcelable values inside
                        // the bundle can be resolved when it is unparcelled.
                        extras = parcel.readBundle(BundleCreator.class.getClassLoader());
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                return new CurrencyBundle(extras);
            }
            case 4: {
                long timestampMillis = 0L;
                long durationMillis = 0L;
                boolean enabled = false;
                String title = null;
                String subtitle = null;
                String description = null;
                Bundle extras = null;
                String actionUrl = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = ParcelCreator.readFieldEnd(parcel, header);
                    switch (header & 0xFFFF) {
                        case 1: timestampMillis = parcel.readLong(); break;
                        case 2: durationMillis = parcel.readLong(); break;
                        case 3: enabled = parcel.readInt() != 0; break;
                        case 4: title = parcel.readString(); break;
                        case 5: subtitle = parcel.readString(); break;
                        case 6: description = parcel.readString(); break;
                        case 7: extras = parcel.readBundle(BundleCreator.class.getClassLoader()); break;
                        case 8: actionUrl = parcel.readString(); break;
                        default: break;
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                return new ParcelablePayload(timestampMillis, durationMillis, enabled, title, subtitle, description, extras, actionUrl);
            }
            case 5: {
                int taskId = 0;
                String className = null;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = ParcelCreator.readFieldEnd(parcel, header);
                    switch (header & 0xFFFF) {
                        case 1: taskId = parcel.readInt(); break;
                        case 2: className = parcel.readString(); break;
                        // The Intent is rebuilt in place through its own CREATOR, reading straight
                        // from the current position.
                        case 3: intent = Intent.CREATOR.createFromParcel(parcel); break;
                        default: break;
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                return new ActivityRecord(taskId, className, intent);
            }
            default:
                throw new IllegalArgumentException("No parcelable type of kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array's element type follows kind, so callers get an array of the exact class they
        // unparcel.
        switch (this.kind) {
            case 0:
                return new RolloutInfo[size];
            case 1:
                return new CurrencyBundle[size];
            case 4:
                return new ParcelablePayload[size];
            case 5:
                return new ActivityRecord[size];
            default:
                return new Parcelable[size];
        }
    }
}
