/*
 * Stand-in for the Engage library's PublishRecommendationClustersRequest (the library is not
 * served by Maven Central): the recommendation rows to publish, in order.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.RecommendationCluster;

import java.util.ArrayList;
import java.util.List;

public final class PublishRecommendationClustersRequest {
    private final List<RecommendationCluster> clusters;

    PublishRecommendationClustersRequest(Builder builder) {
        this.clusters = new ArrayList<>(builder.clusters);
    }

    /** The request in its service form. */
    public final zzaf zza() {
        zzae requestBuilder = new zzae();
        for (RecommendationCluster cluster : clusters) {
            requestBuilder.zza(cluster);
        }
        return new zzaf(requestBuilder);
    }

    public static final class Builder {
        private final List<RecommendationCluster> clusters = new ArrayList<>();

        public Builder addRecommendationCluster(RecommendationCluster cluster) {
            clusters.add(cluster);
            return this;
        }

        public PublishRecommendationClustersRequest build() {
            return new PublishRecommendationClustersRequest(this);
        }
    }
}
