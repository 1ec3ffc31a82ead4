/*
 * Stand-in for the Engage library's RecommendationCluster (the library is not served by Maven
 * Central): a titled row of recommended entities, kept in the project's zzh/zzj state.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class RecommendationCluster {
    private final String title;
    private final zzj state;

    RecommendationCluster(Builder builder) {
        this.title = builder.title;
        this.state = new zzj(builder.state, null);
    }

    /** The cluster as a Bundle: the zzj state, with the title under "T" when set. */
    public Bundle zza() {
        Bundle bundle = state.zza();
        if (title != null) {
            bundle.putString("T", title);
        }
        return bundle;
    }

    public static final class Builder {
        private final zzh state = new zzh();
        private String title;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addEntity(Entity entity) {
            state.zzd(entity);
            return this;
        }

        public RecommendationCluster build() {
            return new RecommendationCluster(this);
        }
    }
}
