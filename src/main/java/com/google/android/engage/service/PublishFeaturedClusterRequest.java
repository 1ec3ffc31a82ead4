/*
 * Holds one FeaturedCluster for publishing. The Builder stores it, the constructor reads it back
 * through Builder.zza, and zza() wraps it in a new zzae from which a zzaf is made.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.FeaturedCluster;

/** The request for publishing a featured cluster. */
public class PublishFeaturedClusterRequest {

  private final FeaturedCluster zza;

  public PublishFeaturedClusterRequest(Builder builder, zzan marker) {
    // The cluster is read from the builder once, with no check, so if setFeaturedCluster was never
    // called the stored cluster is null.
    this.zza = Builder.zza(builder);
  }

  /** Returns the {@link FeaturedCluster} object. */
  public FeaturedCluster getFeaturedCluster() {
    return zza;
  }

  /** Converts this {@link PublishFeaturedClusterRequest} object to a {@link zzaf} object. */
  public final zzaf zza() {
    // Each call builds a new zzae around the same cluster, so repeated calls give distinct zzaf
    // objects.
    zzae requestBuilder = new zzae();
    requestBuilder.zza(zza);
    return new zzaf(requestBuilder);
  }

  /** A builder class for {@link PublishFeaturedClusterRequest}. */
  public static class Builder {

    private FeaturedCluster zza;

    /** A constructor */
    public Builder() {}

    /** Returns the featured cluster set on the given builder. */
    public static FeaturedCluster zza(Builder builder) {
      return builder.zza;
    }

    /** Sets the featured cluster. */
    public Builder setFeaturedCluster(FeaturedCluster featuredCluster) {
      this.zza = featuredCluster;
      return this;
    }

    /** Returns a {@link PublishFeaturedClusterRequest} object with this builder. */
    public PublishFeaturedClusterRequest build() {
      return new PublishFeaturedClusterRequest(this, null);
    }
  }
}
