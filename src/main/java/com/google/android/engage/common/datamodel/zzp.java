/*
 * Fluent builder for zzr that collects an optional name and a list of images. zza and zzb append
 * images in call order, and zzc replaces the name. zzd passes the builder to the zzr constructor,
 * which reads both values through the static accessors.
 */
package com.google.android.engage.common.datamodel;

import java.util.List;

import core.ImmutableList;
import app.core.ImmutableListBuilder;

public final class zzp {
   private final ImmutableListBuilder zzb = ImmutableList.builder();
   private String zza;

   // Static accessors read by the zzr constructor.
   public static ImmutableListBuilder zze(zzp builder) {
      return builder.zzb;
   }

   public static String zzf(zzp builder) {
      return builder.zza;
   }

   public final zzp zza(Image image) {
      this.zzb.add(image);
      return this;
   }

   public final zzp zzb(List images) {
      this.zzb.addAll(images);
      return this;
   }

   public final zzp zzc(String name) {
      this.zza = name;
      return this;
   }

   public final zzr zzd() {
      return new zzr(this, null);
   }
}
