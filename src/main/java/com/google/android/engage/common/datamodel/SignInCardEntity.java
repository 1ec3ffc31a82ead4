/*
 * Sign-in card entity whose fields all live in one EngagementEntityCommonMetadata. The Builder
 * forwards every setter and poster-image addition to a single metadata builder. build() hands the
 * Builder to the constructor, which turns that metadata builder into the metadata object. The
 * getters read straight from the metadata, and toBundle nests the metadata's own bundle inside the
 * one produced by Entity.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import app.core.Maybe;

public final class SignInCardEntity extends Entity {
   private final EngagementEntityCommonMetadata zza;

   public SignInCardEntity(Builder builder, zzad token) {
      // Passes the fixed value 23 to Entity, so every sign-in card carries the same type value.
      super(23);
      EngagementEntityCommonMetadata.Builder metadataBuilder = Builder.zza(builder);
      this.zza = new EngagementEntityCommonMetadata(metadataBuilder, null);
   }

   public String getActionText() {
      return this.zza.zzf();
   }

   public Uri getActionUri() {
      return this.zza.zza();
   }

   public Maybe getEntityId() {
      return this.zza.zzc();
   }

   public List<Image> getPosterImages() {
      return this.zza.zzg();
   }

   public Maybe getSubtitle() {
      return this.zza.zzd();
   }

   public Maybe getTitle() {
      return this.zza.zze();
   }

   @Override
   public final Bundle toBundle() {
      Bundle bundle = super.toBundle();
      // Extends the base Entity bundle rather than replacing it, so keys written by
      // Entity.toBundle are kept and the metadata bundle is added under "A".
      bundle.putBundle("A", this.zza.zzb());
      return bundle;
   }

   public static final class Builder {
      /**
       * Created once per Builder, so all setters and image additions accumulate into this same
       * metadata builder until build() is called.
       */
      private final EngagementEntityCommonMetadata.Builder zza = new EngagementEntityCommonMetadata.Builder();

      // Reads the shared metadata builder for the SignInCardEntity constructor.
      public static EngagementEntityCommonMetadata.Builder zza(Builder builder) {
         return builder.zza;
      }

      public Builder addPosterImage(Image image) {
         this.zza.zzb(image);
         return this;
      }

      public Builder addPosterImages(List<Image> images) {
         this.zza.zzc(images);
         return this;
      }

      public SignInCardEntity build() {
         return new SignInCardEntity(this, null);
      }

      public Builder setActionText(String actionText) {
         this.zza.zzd(actionText);
         return this;
      }

      public Builder setActionUri(Uri actionUri) {
         this.zza.zze(actionUri);
         return this;
      }

      public Builder setEntityId(String entityId) {
         this.zza.zzf(entityId);
         return this;
      }

      public Builder setSubtitle(String subtitle) {
         this.zza.zzg(subtitle);
         return this;
      }

      public Builder setTitle(String title) {
         this.zza.zzh(title);
         return this;
      }
   }
}
