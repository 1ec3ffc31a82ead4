/*
 * Stand-in for the Engage library's SubscriptionCluster (the library is not served by Maven
 * Central): an account's subscriptions, kept in the project's zzh/zzj state.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class SubscriptionCluster {
    private final zzj state;

    SubscriptionCluster(zzh state) {
        this.state = new zzj(state, null);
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

        public Builder addSubscriptionEntity(SubscriptionEntity entity) {
            state.zzd(entity);
            return this;
        }

        public SubscriptionCluster build() {
            return new SubscriptionCluster(state);
        }
    }
}
