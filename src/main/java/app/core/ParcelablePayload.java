/*
 * Immutable Parcelable record holding two long times, an enabled flag, three strings, a Bundle and
 * an action URL. writeToParcel writes each value under a numbered field header inside an object
 * header, and CREATOR rebuilds instances from a parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends BaseParcelable {

    public ParcelablePayload(long j, long j2, boolean z, String str, String str2, String str3, Bundle bundle, String str4) {
        this.timestampMillis = j;
        this.durationMillis = j2;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.extras = bundle;
        this.actionUrl = str4;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here must be passed to finishObjectHeader once every field
        // is written, so the header can be completed around the body.
        int startPos = ColorFactory.beginObjectHeader(20293, dest);
        // Fixed-size fields get an explicit header with their byte size: 8 for each long, and 4
        // for the boolean, which is written as the int 1 or 0.
        ColorFactory.writeHeader(dest, 1, 8);
        dest.writeLong(this.timestampMillis);
        ColorFactory.writeHeader(dest, 2, 8);
        dest.writeLong(this.durationMillis);
        ColorFactory.writeHeader(dest, 3, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        // Field ids 1 to 8 follow the constructor's parameter order; the reading side must use the
        // same ids, so renumbering breaks parcels that are already written.
        ColorFactory.writeString(dest, 4, this.title);
        ColorFactory.writeString(dest, 5, this.subtitle);
        ColorFactory.writeString(dest, 6, this.description);
        ColorFactory.writeBundle(dest, 7, this.extras);
        ColorFactory.writeString(dest, 8, this.actionUrl);
        ColorFactory.finishObjectHeader(startPos, dest);
    }

    /**
     * Android uses this static CREATOR to rebuild instances; being static, declaring it before the
     * fields is harmless.
     */
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new BundleCreator(4);
    public final long timestampMillis;
    public final long durationMillis;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final String description;
    public final Bundle extras;
    public final String actionUrl;
}
