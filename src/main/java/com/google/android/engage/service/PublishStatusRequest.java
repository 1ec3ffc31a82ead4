/*
 * Carries a single int status code. The code is set on a Builder, and the constructor reads it
 * back through the static Builder.zza accessor.
 */
package com.google.android.engage.service;

/** The request for publishing a status. */
public class PublishStatusRequest {

  private final int zza;

  public PublishStatusRequest(Builder builder) {
    // No range check is made here or in setStatusCode, so any int is kept. A builder whose code
    // was never set yields 0.
    zza = Builder.zza(builder);
  }

  public int getStatusCode() {
    return zza;
  }

  /** A builder class for {@link PublishStatusRequest}. */
  public static class Builder {

    private int zza;

    /** A constructor */
    public Builder() {}

    /** Returns the status code set on the given builder. */
    public static int zza(Builder builder) {
      return builder.zza;
    }

    /** Sets the status code. */
    public Builder setStatusCode(int statusCode) {
      this.zza = statusCode;
      return this;
    }

    /** Returns a {@link PublishStatusRequest} object with this builder. */
    public PublishStatusRequest build() {
      return new PublishStatusRequest(this);
    }
  }
}
