/*
 * Parcelable record of one watched video: id, title, url, position, duration, a finished flag, a
 * timestamp, three Event2 values and an EventArgs source. writeToParcel writes each field under
 * its own field number inside an object header. CREATOR, a ParcelCreator built with kind 27, reads
 * them back. The copy constructor copies fields one by one, so the Event2 and EventArgs objects
 * are shared with the source, not duplicated.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class WatchEntryParcel extends BaseParcelable {
    public EventArgs source;
    public String videoId;
    public String title;
    public boolean finished;
    public String url;
    final public Event2 created;
    public long duration;
    public Event2 updated;
    final public long timestamp;
    final public Event2 expires;
    public long position;
    /**
     * Reading back depends on the field numbers 2 to 12 used in writeToParcel; changing one here
     * means changing the reader too.
     */
    public static final Parcelable.Creator<WatchEntryParcel> CREATOR = new ParcelCreator(27);

    public WatchEntryParcel(String videoId, String title, EventArgs source, long position, boolean finished, String url, Event2 created, long duration, Event2 updated, long timestamp, Event2 expires) {
        this.videoId = videoId;
        this.title = title;
        this.source = source;
        this.position = position;
        this.finished = finished;
        this.url = url;
        this.created = created;
        this.duration = duration;
        this.updated = updated;
        this.timestamp = timestamp;
        this.expires = expires;
    }

    public WatchEntryParcel(WatchEntryParcel watchEntryParcel) {
        // Fails on a null argument before any field is copied.
        CommonUtils2.checkNotNull(watchEntryParcel);
        this.videoId = watchEntryParcel.videoId;
        this.title = watchEntryParcel.title;
        this.source = watchEntryParcel.source;
        this.position = watchEntryParcel.position;
        this.finished = watchEntryParcel.finished;
        this.url = watchEntryParcel.url;
        this.created = watchEntryParcel.created;
        this.duration = watchEntryParcel.duration;
        this.updated = watchEntryParcel.updated;
        this.timestamp = watchEntryParcel.timestamp;
        this.expires = watchEntryParcel.expires;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position marks where the header starts and must be passed to
        // finishObjectHeader after the last field.
        int headerPosition = ColorFactory.beginObjectHeader(20293, parcel);
        ColorFactory.writeString(parcel, 2, this.videoId);
        ColorFactory.writeString(parcel, 3, this.title);
        ColorFactory.writeParcelable(parcel, 4, this.source, flags);
        long position = this.position;
        // Primitive fields are written as a header with the field number and the byte size (8 for
        // a long), followed by the raw value.
        ColorFactory.writeHeader(parcel, 5, 8);
        parcel.writeLong(position);
        boolean finished = this.finished;
        ColorFactory.writeHeader(parcel, 6, 4);
        // The boolean is stored as a 4-byte int, 1 for true and 0 for false, matching the size
        // given in the header above.
        parcel.writeInt(finished ? 1 : 0);
        ColorFactory.writeString(parcel, 7, this.url);
        // Nested parcelables are written with the caller's flags passed through.
        ColorFactory.writeParcelable(parcel, 8, this.created, flags);
        long duration = this.duration;
        ColorFactory.writeHeader(parcel, 9, 8);
        parcel.writeLong(duration);
        ColorFactory.writeParcelable(parcel, 10, this.updated, flags);
        long timestamp = this.timestamp;
        ColorFactory.writeHeader(parcel, 11, 8);
        parcel.writeLong(timestamp);
        ColorFactory.writeParcelable(parcel, 12, this.expires, flags);
        ColorFactory.finishObjectHeader(headerPosition, parcel);
    }
}
