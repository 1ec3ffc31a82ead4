/*
 * Stand-in for the Engage library's ContinuationCluster (the library is not served by Maven
 * Central): the row of items the user has started, for one account. Its state is the project's
 * zzh/zzj pair: the account profile, whether it syncs across devices, and the entities in order.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class ContinuationCluster {
    private final zzj state;

    ContinuationCluster(zzh builder) {
        this.state = new zzj(builder, null);
    }

    public Bundle zza() {
        return state.zza();
    }

    public static final class Builder {
        private final zzh state = new zzh();

        public Builder setAccountProfile(AccountProfile accountProfile) {
            state.zze(accountProfile);
            return this;
        }

        public Builder setSyncAcrossDevices(boolean syncAcrossDevices) {
            state.zzf(syncAcrossDevices);
            return this;
        }

        public Builder addEntity(Entity entity) {
            state.zzd(entity);
            return this;
        }

        public ContinuationCluster build() {
            return new ContinuationCluster(state);
        }
    }
}
