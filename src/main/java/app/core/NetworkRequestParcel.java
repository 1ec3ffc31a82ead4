/*
 * Parcelable holding a TypedArrayHolder whose network, Uri list and string list are written as
 * three optional sections. Each section is an int flag (1 present, 0 absent) followed by the
 * payload only when the flag is 1. Any reader must consume the flags and payloads in this same
 * order.
 */
package app.core;

import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class NetworkRequestParcel implements Parcelable {
    public static final Parcelable.Creator<NetworkRequestParcel> CREATOR = new ParcelableCreator(0);
    public TypedArrayHolder details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        TypedArrayHolder h = this.details;
        // The network is written only on API 28 and above. On older devices it is always flagged
        // absent, whatever the holder contains. details must be non-null here.
        Network network = Build.VERSION.SDK_INT >= 28 ? (Network) h.network : null;
        int hasStrings = 0;
        int hasNetwork = network != null ? 1 : 0;
        out.writeInt(hasNetwork);
        if (hasNetwork != 0) {
            out.writeParcelable(network, flags);
        }
        List uriList = (List) h.uriList;
        List stringList = (List) h.stringList;
        // An empty list is written exactly like a null one, so a reader cannot tell the two apart.
        // Every element of uriList must be a Uri for the array copy below.
        int hasUris = (uriList == null || uriList.isEmpty()) ? 0 : 1;
        out.writeInt(hasUris);
        if (hasUris != 0) {
            int size = uriList.size();
            Uri[] uris = new Uri[size];
            for (int k = 0; k < size; k++) {
                uris[k] = (Uri) uriList.get(k);
            }
            out.writeParcelableArray(uris, flags);
        }
        if (stringList != null && !stringList.isEmpty()) {
            hasStrings = 1;
        }
        out.writeInt(hasStrings);
        if (hasStrings != 0) {
            out.writeStringList(stringList);
        }
    }
}
