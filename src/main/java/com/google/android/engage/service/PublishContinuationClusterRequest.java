/*
 * Holds one ContinuationCluster for publishing. A Builder collects the cluster, and build passes
 * that builder to the constructor, which reads the cluster back through the static Builder.zza
 * accessor. Later, zza() wraps the stored cluster in a zzae, and a new zzaf is made from it.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.ContinuationCluster;

/** The request for publishing a continuation cluster. */
public final class PublishContinuationClusterRequest {

  private final ContinuationCluster zza;

  public PublishContinuationClusterRequest(Builder builder, zzam marker) {
    // The cluster reference is read from the builder once, so later setContinuationCluster calls
    // on that builder do not change this request. Nothing checks it, so an unset builder gives
    // null here.
    zza = Builder.zza(builder);
  }

  /** Returns the {@link ContinuationCluster} object. */
  public ContinuationCluster getContinuationCluster() {
    return zza;
  }

  /**
   * Converts this {@link PublishContinuationClusterRequest} object to a {@link zzaf} object.
   */
  public final zzaf zza() {
    // A fresh zzae is filled on every call, so each call returns a separate zzaf built from the
    // same cluster.
    zzae requestBuilder = new zzae();
    requestBuilder.zza(zza);
    return new zzaf(requestBuilder);
  }

  /** A builder class for {@link PublishContinuationClusterRequest}. */
  public static final class Builder {

    private ContinuationCluster zza;

    /** A constructor */
    public Builder() {}

    /** Returns the continuation cluster set on the given builder. */
    public static ContinuationCluster zza(Builder builder) {
      return builder.zza;
    }

    /** Sets the continuation cluster. */
    public Builder setContinuationCluster(ContinuationCluster continuationCluster) {
      this.zza = continuationCluster;
      return this;
    }

    /** Returns a {@link PublishContinuationClusterRequest} object with this builder. */
    public PublishContinuationClusterRequest build() {
      return new PublishContinuationClusterRequest(this, null);
    }
  }
}
