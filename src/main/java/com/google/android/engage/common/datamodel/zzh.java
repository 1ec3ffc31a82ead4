/*
 * Mutable accumulator for the state that zzj is built from: an optional AccountProfile, a boolean
 * flag, a list of entities and a list of DisplayTimeWindows. The fluent setters return this for
 * chaining. zzj reads everything through the static accessors and builds both list builders at
 * construction.
 */
package com.google.android.engage.common.datamodel;

import java.util.List;

import core.ImmutableList;
import app.core.ImmutableListBuilder;

public final class zzh {
   private AccountProfile zzb;
   private boolean zza = false;
   private final ImmutableListBuilder zzc = ImmutableList.builder();
   /**
    * Windows added through zzc and zzb share this builder and are appended in call order.
    */
   private final ImmutableListBuilder zzd = ImmutableList.builder();

   // Static accessors read by zzj when it is built from this state.
   public static AccountProfile zza(zzh state) {
      return state.zzb;
   }

   public static ImmutableListBuilder zzh(zzh state) {
      return state.zzc;
   }

   public static ImmutableListBuilder zzg(zzh state) {
      return state.zzd;
   }

   public static boolean zzi(zzh state) {
      return state.zza;
   }

   public final zzh zzd(Entity entity) {
      this.zzc.add(entity);
      return this;
   }

   public final zzh zzc(DisplayTimeWindow window) {
      this.zzd.add(window);
      return this;
   }

   public final zzh zzb(List windows) {
      this.zzd.addAll(windows);
      return this;
   }

   public final zzh zze(AccountProfile profile) {
      this.zzb = profile;
      return this;
   }

   public final zzh zzf(boolean value) {
      this.zza = value;
      return this;
   }
}
