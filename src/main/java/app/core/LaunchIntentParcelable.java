/*
 * A Parcelable wrapper for one Intent. writeToParcel writes the Intent as field 1 between
 * beginHeader and finishHeader, passing the flags through. CREATOR comes from a ParcelCreator.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchIntentParcelable extends BaseParcelable {
    public static final Parcelable.Creator<LaunchIntentParcelable> CREATOR = new ParcelCreator(23);
    public final Intent intent;

    public LaunchIntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ColorFactory.beginObjectHeader(20293, parcel);
        ColorFactory.writeParcelable(parcel, 1, this.intent, i);
        ColorFactory.finishObjectHeader(beginHeader, parcel);
    }
}
