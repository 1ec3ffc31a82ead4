/*
 * Value that holds an optional provider name and image, assembled through the fluent Builder.
 * build() hands the Builder to the constructor, which copies both fields through the Builder's
 * static accessors. The getters then wrap the stored values in Maybe so callers see absence
 * explicitly. Nothing checks the fields, so a provider with neither name nor image can be built.
 */
package com.google.android.engage.common.datamodel;

import android.text.TextUtils;

import app.core.Defaults4;
import app.core.Maybe;

public final class ServiceProvider {
   private final Image zzb;
   private final String zza;

   public ServiceProvider(Builder builder, zzac token) {
      this.zza = Builder.zzb(builder);
      this.zzb = Builder.zza(builder);
   }

   public Maybe getImage() {
      return Maybe.of(this.zzb);
   }

   public Maybe getName() {
      String name = this.zza;
      // Empty and null names are treated alike, so a name of "" yields ABSENT rather than
      // Maybe.of("").
      return !TextUtils.isEmpty(name) ? Maybe.of(name) : Defaults4.ABSENT;
   }

   public static final class Builder {
      private Image zzb;
      private String zza;

      // Reads the builder's image for the ServiceProvider constructor.
      public static Image zza(Builder builder) {
         return builder.zzb;
      }

      // Reads the builder's name for the ServiceProvider constructor.
      public static String zzb(Builder builder) {
         return builder.zza;
      }

      public ServiceProvider build() {
         return new ServiceProvider(this, null);
      }

      public Builder setImage(Image image) {
         this.zzb = image;
         return this;
      }

      public Builder setName(String name) {
         this.zza = name;
         return this;
      }
   }
}
