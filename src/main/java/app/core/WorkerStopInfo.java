/*
 * What a remote worker is told when its work is stopped: the work's id and the stop reason, as a
 * parcel of the id string followed by the reason.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class WorkerStopInfo implements Parcelable {
    public final String id;
    public final int stopReason;

    public WorkerStopInfo(String id, int stopReason) {
        this.id = id;
        this.stopReason = stopReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(stopReason);
    }

    public static final Creator<WorkerStopInfo> CREATOR = new Creator<WorkerStopInfo>() {
        @Override
        public WorkerStopInfo createFromParcel(Parcel parcel) {
            return new WorkerStopInfo(parcel.readString(), parcel.readInt());
        }

        @Override
        public WorkerStopInfo[] newArray(int size) {
            return new WorkerStopInfo[size];
        }
    };
}
