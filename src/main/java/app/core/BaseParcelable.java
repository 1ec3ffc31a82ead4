/*
 * Base of the launcher's parcelable values: they carry no file descriptors, so only
 * writeToParcel is left to each subclass.
 */
package app.core;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
