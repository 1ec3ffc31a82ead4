/*
 * Stand-in for the Engage library's DisplayTimeWindow (the library is not served by Maven
 * Central): the span of time in which an entity may be shown.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class DisplayTimeWindow {
    private final long startTimestampMillis;
    private final long endTimestampMillis;

    public DisplayTimeWindow(long startTimestampMillis, long endTimestampMillis) {
        this.startTimestampMillis = startTimestampMillis;
        this.endTimestampMillis = endTimestampMillis;
    }

    /** The window as a Bundle: its start under "A" and its end under "B". */
    public Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putLong("A", startTimestampMillis);
        bundle.putLong("B", endTimestampMillis);
        return bundle;
    }
}
