/*
 * Stand-in for the Engage library's EngagementCluster (the library is not served by Maven
 * Central): the sign-in and settings cards that the project's zzm builder collects.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class EngagementCluster {
    private final zzj state;

    EngagementCluster(zzm builder, Object unused) {
        this.state = new zzj(zzm.zza(builder), null);
    }

    public Bundle zza() {
        return state.zza();
    }
}
