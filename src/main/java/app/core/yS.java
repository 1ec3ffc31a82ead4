/*
 * Parcelable bundle of an IntentSender, an Intent and two flag ints, written in a fixed order so
 * the Creator can rebuild it from a parcel.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class yS implements Parcelable {
  public final Intent intent;
  public final int flagsMask;
  public final IntentSender sender;
  public final int flagsValues;

  @Override
  public final int describeContents() {
    return 0;
  }

  public yS(IntentSender sender, Intent intent, int flagsValues, int flagsMask) {
    this.sender = sender;
    this.intent = intent;
    this.flagsValues = flagsValues;
    this.flagsMask = flagsMask;
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    // Writes in the order sender, intent, flagsValues, flagsMask; the reading side must consume
    // the fields in this same order.
    dest.writeParcelable(this.sender, flags);
    dest.writeParcelable(this.intent, flags);
    dest.writeInt(this.flagsValues);
    dest.writeInt(this.flagsMask);
  }

  /**
   * Android finds the Creator through this static CREATOR field when unparcelling an instance.
   */
  public static final Parcelable.Creator<yS> CREATOR = new ParcelableCreator(13);
}
