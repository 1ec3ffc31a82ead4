/*
 * Carries one work request across a Parcel: its id, its spec's id and worker class, and its tags.
 * The rest of the spec keeps the values a new spec starts with.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public final WorkRequestBase item;

    public ParcelableItem(WorkRequestBase item) {
        this.item = item;
    }

    public ParcelableItem(Parcel in) {
        UUID workId = UUID.fromString(in.readString());
        WorkSpec2 spec = new WorkSpec2(in.readString(), in.readString());
        HashSet tags = new HashSet(Arrays.asList(in.createStringArray()));
        this.item = new WorkRequestBase(workId, spec, tags) {
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(item.workId.toString());
        out.writeString(item.state.id);
        out.writeString(item.state.workerClassName);
        out.writeStringArray((String[]) item.tags.toArray(new String[0]));
    }
}
