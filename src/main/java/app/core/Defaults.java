/*
 * The conditions a piece of scheduled work waits for: a network (by type, or by a network request
 * from API 28 on), charging, device idle, battery and storage not low, and content URI triggers
 * with their update and maximum delays.
 */
package app.core;

import android.net.NetworkRequest;

import java.util.Collections;
import java.util.Set;

public final class Defaults {
    public final NetworkRequestHolder networkRequestHolder;
    public final int networkType;
    public final boolean requiresStorageNotLow;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresCharging;
    public final long triggerMaxDelayMillis;
    public final long triggerUpdateDelayMillis;
    public final Set contentUriTriggers;

    public Defaults(NetworkRequestHolder networkRequestHolder, int networkType, boolean requiresStorageNotLow,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresCharging,
            long triggerMaxDelayMillis, long triggerUpdateDelayMillis, Set contentUriTriggers) {
        this.networkRequestHolder = networkRequestHolder;
        this.networkType = networkType;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresCharging = requiresCharging;
        this.triggerMaxDelayMillis = triggerMaxDelayMillis;
        this.triggerUpdateDelayMillis = triggerUpdateDelayMillis;
        this.contentUriTriggers = contentUriTriggers != null ? contentUriTriggers : Collections.emptySet();
    }

    public final boolean hasContentUriTriggers() {
        return !this.contentUriTriggers.isEmpty();
    }

    public final NetworkRequest getNetworkRequest() {
        return this.networkRequestHolder.request;
    }
}
