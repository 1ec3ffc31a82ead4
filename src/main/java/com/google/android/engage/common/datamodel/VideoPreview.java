/*
 * Optional duration and preview image for a video, collected by a fluent Builder and copied into
 * final fields at construction. zza() serializes the preview into a Bundle and writes each field
 * only when it was set, so readers must treat a missing key as an absent value.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import app.core.Maybe;

public final class VideoPreview {
   private final Long zza;
   private final Image zzb;

   public VideoPreview(Builder builder, zzai token) {
      this.zza = Builder.zzb(builder);
      this.zzb = Builder.zza(builder);
   }

   public Long getDurationMillis() {
      return this.zza;
   }

   public Maybe getImage() {
      return Maybe.of(this.zzb);
   }

   public final Bundle zza() {
      Bundle bundle = new Bundle();
      Long durationMillis = this.zza;
      // The duration is a boxed Long, so null means it was never set. A duration of 0 is still
      // written.
      if (durationMillis != null) {
         bundle.putLong("A", durationMillis.longValue());
      }

      Image image = this.zzb;
      if (image != null) {
         bundle.putBundle("B", image.zza());
      }

      return bundle;
   }

   public static final class Builder {
      private Long zza;
      private Image zzb;

      // Reads the builder's image for the VideoPreview constructor.
      public static Image zza(Builder builder) {
         return builder.zzb;
      }

      // Reads the builder's duration for the VideoPreview constructor.
      public static Long zzb(Builder builder) {
         return builder.zza;
      }

      public VideoPreview build() {
         return new VideoPreview(this, null);
      }

      public Builder setDurationMillis(long durationMillis) {
         // Autoboxes the primitive argument, so once the duration is set it cannot be cleared back
         // to null.
         this.zza = durationMillis;
         return this;
      }

      public Builder setImage(Image image) {
         this.zzb = image;
         return this;
      }
   }
}
