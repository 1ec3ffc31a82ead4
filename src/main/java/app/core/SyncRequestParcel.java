/*
 * Carries a Defaults constraint set across a Parcel. writeToParcel writes the network type, four
 * requirement flags, optional content URI triggers and two delay longs, and from API 28 an
 * optional NetworkRequest. The Parcel constructor reads the same fields in the same order to
 * rebuild a Defaults. Both sides must stay in step, since a Parcel stores no field names.
 */
package app.core;

import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Parcelable wrapper around {@link Defaults}.
 */
public final class SyncRequestParcel implements Parcelable {
    public final Defaults config;

    /**
     * The creator is shared ParcelableCreator code selected by mode 24.
     */
    public static final Parcelable.Creator<SyncRequestParcel> CREATOR = new ParcelableCreator(24);

    public SyncRequestParcel(Defaults config) {
        this.config = config;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public SyncRequestParcel(Parcel parcel) {
        LinkedHashSet contentUriSet = new LinkedHashSet();
        // The network type is mapped back from the int that toStatusCode wrote.
        int implementationNetworkType = AppUtils4.toNetworkTypeValue(parcel.readInt());
        NetworkRequestHolder fallbackConstraintGraph = new NetworkRequestHolder(null);
        // Flags are read in write order (battery, storage, charging, idle), each 1 for true.
        boolean requiresBatteryNotLow = parcel.readInt() == 1;
        boolean requiresStorageNotLow = parcel.readInt() == 1;
        boolean requiresCharging = parcel.readInt() == 1;
        boolean requiresDeviceIdle = parcel.readInt() == 1;
        // Triggers are read only when the flag is 1; the byte array is deserialized and each
        // trigger is copied into a new UriTrigger.
        if (parcel.readInt() == 1) {
            for (UriTrigger trigger :
                    (LinkedHashSet<UriTrigger>) AppUtils4.deserializeUriSet(parcel.createByteArray())) {
                Uri uri = trigger.getUri();
                boolean notifyForDescendants = trigger.getIncludeDescendants();
                contentUriSet.add(new UriTrigger(uri, notifyForDescendants));
            }
        }
        long defaultMaxTriggerDelayMillis = parcel.readLong();
        // Converting milliseconds to milliseconds leaves the value unchanged, so both longs are
        // taken as written.
        long defaultContentTriggerUpdateDelayMillis = TimeUnit.MILLISECONDS.toMillis(defaultMaxTriggerDelayMillis);
        long nanos = TimeUnit.MILLISECONDS.toMillis(parcel.readLong());
        // The flag int is read only on API 28 and later, matching the write side; a present
        // request overrides the network type with 1.
        if (Build.VERSION.SDK_INT >= 28 && parcel.readInt() == 1) {
            implementationNetworkType = 1;
            NetworkRequest networkRequest = AppUtils7.buildNetworkRequest(parcel.createIntArray(), parcel.createIntArray());
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 31, a request carrying a network specifier throws
                // IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= 31 && networkRequest.getNetworkSpecifier() != null) {
                    throw new IllegalArgumentException("NetworkRequests with NetworkSpecifiers set aren't supported.");
                }
                fallbackConstraintGraph = new NetworkRequestHolder(networkRequest);
            }
        }
        Set<UriTrigger> contentUriTriggers2 = ListUtils.toSet(contentUriSet);
        config = new Defaults(
                fallbackConstraintGraph,
                implementationNetworkType,
                requiresStorageNotLow,
                requiresDeviceIdle,
                requiresBatteryNotLow,
                requiresCharging,
                nanos,
                defaultContentTriggerUpdateDelayMillis,
                contentUriTriggers2
        );
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Defaults constraints = config;
        parcel.writeInt(AppUtils4.toStatusCode(constraints.networkType));
        parcel.writeInt(constraints.requiresBatteryNotLow ? 1 : 0);
        parcel.writeInt(constraints.requiresStorageNotLow ? 1 : 0);
        parcel.writeInt(constraints.requiresCharging ? 1 : 0);
        parcel.writeInt(constraints.requiresDeviceIdle ? 1 : 0);
        // The URI set is written only when triggers exist, and the flag written before it tells
        // the reader whether to expect it.
        boolean hasTriggers = constraints.hasContentUriTriggers();
        parcel.writeInt(hasTriggers ? 1 : 0);
        if (hasTriggers) {
            parcel.writeByteArray(AppUtils4.serializeUriSet(constraints.contentUriTriggers));
        }
        parcel.writeLong(constraints.triggerUpdateDelayMillis);
        parcel.writeLong(constraints.triggerMaxDelayMillis);
        // Below API 28 nothing more is written, and the reader likewise reads nothing more.
        if (Build.VERSION.SDK_INT >= 28) {
            NetworkRequest networkRequest = constraints.getNetworkRequest();
            boolean z = networkRequest != null;
            parcel.writeInt(z ? 1 : 0);
            if (z) {
                // Capabilities come first, then transport types, which is the order
                // buildNetworkRequest receives them on read.
                parcel.writeIntArray(FontCache.capabilityIds(networkRequest));
                parcel.writeIntArray(FontCache.transportIds(networkRequest));
            }
        }
    }
}
