/*
 * Pairs one SubscriptionEntity with its AccountProfile. The Builder collects both, and the
 * constructor reads them back through Builder.zzb and Builder.zza. zza() packs them into a
 * SubscriptionCluster holding only that entity, puts the cluster into a zzae, and makes a zzaf
 * from it.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.common.datamodel.SubscriptionCluster;
import com.google.android.engage.common.datamodel.SubscriptionEntity;

/** The request for publishing a subscription. */
public final class PublishSubscriptionRequest {

  private final SubscriptionEntity zza;
  private final AccountProfile zzb;

  public PublishSubscriptionRequest(Builder builder, zzap marker) {
    // The names cross over. The builder's zza holds the subscription and is read by zzb into this
    // zza. Its zzb holds the profile and is read by zza into this zzb. Keep this pairing if either
    // side is renamed.
    zza = Builder.zzb(builder);
    zzb = Builder.zza(builder);
  }

  /** Returns the {@link AccountProfile} object of the subscription. */
  public AccountProfile getAccountProfile() {
    return zzb;
  }

  /** Returns the {@link SubscriptionEntity} object, which contains the subscription. */
  public SubscriptionEntity getSubscription() {
    return zza;
  }

  /**
   * Converts this {@link PublishSubscriptionRequest} object to a {@link zzaf} object.
   */
  public final zzaf zza() {
    zzae requestBuilder = new zzae();
    // No cluster is stored on the request, so a new one is built on every call with exactly this
    // profile and this one entity. Any check that SubscriptionCluster.Builder.build makes on a
    // null profile or entity surfaces here rather than when the request is built.
    SubscriptionCluster.Builder subscriptionClusterBuilder = new SubscriptionCluster.Builder();
    subscriptionClusterBuilder.setAccountProfile(zzb);
    subscriptionClusterBuilder.addSubscriptionEntity(zza);
    requestBuilder.zza(subscriptionClusterBuilder.build());
    return new zzaf(requestBuilder);
  }

  /** A builder class for {@link PublishSubscriptionRequest}. */
  public static final class Builder {

    private AccountProfile zzb;
    private SubscriptionEntity zza;

    /** A constructor */
    public Builder() {}

    /** Returns the account profile set on the given builder. */
    public static AccountProfile zza(Builder builder) {
      return builder.zzb;
    }

    /** Returns the subscription set on the given builder. */
    public static SubscriptionEntity zzb(Builder builder) {
      return builder.zza;
    }

    /** Sets the account profile of the subscription. */
    public Builder setAccountProfile(AccountProfile accountProfile) {
      this.zzb = accountProfile;
      return this;
    }

    /** Sets the subscription entity. */
    public Builder setSubscription(SubscriptionEntity subscription) {
      this.zza = subscription;
      return this;
    }

    /** Returns a {@link PublishSubscriptionRequest} object with this builder. */
    public PublishSubscriptionRequest build() {
      return new PublishSubscriptionRequest(this, null);
    }
  }
}
