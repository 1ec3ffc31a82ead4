/*
 * Stand-in for the Engage library's FeaturedCluster (the library is not served by Maven Central):
 * a row of featured entities, kept in the project's zzh/zzj state.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class FeaturedCluster {
    private final zzj state;

    FeaturedCluster(zzh state) {
        this.state = new zzj(state, null);
    }

    public Bundle zza() {
        return state.zza();
    }
}
