/*
 * One image of a video entry (an avatar or a thumbnail): its address, parcelled as one string.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class Image2 implements Parcelable {
    public static final Parcelable.Creator<Image2> CREATOR = new Parcelable.Creator<Image2>() {
        @Override
        public Image2 createFromParcel(Parcel parcel) {
            return new Image2(parcel.readString());
        }

        @Override
        public Image2[] newArray(int size) {
            return new Image2[size];
        }
    };

    public final String url;

    public Image2(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
    }
}
