/*
 * Carries a work request across a Parcel. writeToParcel writes id, state, input data, tags, output
 * data and two ints, and the Parcel constructor reads them back in exactly that order. Fields that
 * are not written are rebuilt with fixed values, so they do not survive the round trip.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;

public final class WorkRequestParcel implements Parcelable {
    /**
     * Zero-length template for toArray, which then allocates an array of the right size.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Parcelable.Creator<WorkRequestParcel> CREATOR = new ParcelCreator(4);
    public final WorkInfo request;

    public WorkRequestParcel(WorkInfo request) {
        this.request = request;
    }

    public WorkRequestParcel(Parcel inParcel) {
        UUID id = UUID.fromString(inParcel.readString());
        WorkInfo.State state = WorkInfo.State.values()[AppUtils4.toWorkState(inParcel.readInt()).ordinal()];
        final byte[] readByteArray1 = inParcel.createByteArray();
        Data input;
        // Missing or unparsable input data falls back to Data.EMPTY.
        if (readByteArray1 != null) {
            input = androidx.work.Data.fromByteArray(readByteArray1);
            if (input == null) {
                input = Data.EMPTY;
            }
        } else {
            input = Data.EMPTY;
        }
        HashSet tags = new HashSet(Arrays.asList(inParcel.createStringArray()));
        final byte[] readByteArray2 = inParcel.createByteArray();
        Data output;
        // The output data gets the same fallback.
        if (readByteArray2 == null || (output = androidx.work.Data.fromByteArray(readByteArray2)) == null) {
            output = Data.EMPTY;
        }
        // The two ints are read in the order they were written, run attempts then generation.
        this.request = new WorkInfo(id, state, tags, input, output, inParcel.readInt(), inParcel.readInt(),
                Constraints.NONE, 0L, null, Long.MAX_VALUE, -256);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel outParcel, int flags) {
        final WorkInfo backign = this.request;
        outParcel.writeString(backign.getId().toString());
        outParcel.writeInt(AppUtils4.stateToInt(WorkInfoState.values()[backign.getState().ordinal()]));
        final byte[] inputBytes = androidx.work.Data.toByteArrayInternal(backign.getOutputData());
        outParcel.writeByteArray(inputBytes);
        // The tag set is copied to a list so it can be written as a string array.
        outParcel.writeStringArray((String[]) new ArrayList(backign.getTags()).toArray(WorkRequestParcel.EMPTY_STRINGS));
        final byte[] outputBytes = androidx.work.Data.toByteArrayInternal(backign.getProgress());
        outParcel.writeByteArray(outputBytes);
        outParcel.writeInt(backign.getRunAttemptCount());
        outParcel.writeInt(backign.getGeneration());
    }
}
