/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): collects the clusters
 * of one publish request as Bundles, in order, for zzaf.
 */
package com.google.android.engage.service;

import android.os.Bundle;

import com.google.android.engage.common.datamodel.ContinuationCluster;
import com.google.android.engage.common.datamodel.FeaturedCluster;
import com.google.android.engage.common.datamodel.RecommendationCluster;
import com.google.android.engage.common.datamodel.SubscriptionCluster;

import java.util.ArrayList;

public final class zzae {
    final ArrayList<Bundle> clusters = new ArrayList<>();

    public final zzae zza(ContinuationCluster cluster) {
        clusters.add(cluster.zza());
        return this;
    }

    public final zzae zza(FeaturedCluster cluster) {
        clusters.add(cluster.zza());
        return this;
    }

    public final zzae zza(SubscriptionCluster cluster) {
        clusters.add(cluster.zza());
        return this;
    }

    public final zzae zza(RecommendationCluster cluster) {
        clusters.add(cluster.zza());
        return this;
    }
}
