/*
 * Frozen form of zzh. The constructor builds both list builders and copies the profile and flag,
 * then zza() serializes everything into a Bundle. The flag is always written under "A". The
 * profile, entity bundles and window bundles go under "B", "C" and "D", each only when present or
 * non-empty.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import core.ImmutableList;
import app.core.Maybe;

public final class zzj {
   private final AccountProfile zzb;
   private final List zzc;
   private final boolean zza;
   private final ImmutableList zzd;

   public zzj(zzh state, zzi token) {
      this.zzc = zzh.zzh(state).build();
      this.zza = zzh.zzi(state);
      this.zzb = zzh.zza(state);
      this.zzd = zzh.zzg(state).build();
   }

   public final Maybe zzb() {
      return Maybe.of(this.zzb);
   }

   public final ImmutableList zzc() {
      return this.zzd;
   }

   public final Bundle zza() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("A", this.zza);
      AccountProfile profile = this.zzb;
      if (profile != null) {
         bundle.putBundle("B", profile.zza());
      }

      List entities = this.zzc;
      // Empty entity lists are skipped entirely, so readers get no "C" key rather than an empty
      // list. For example, two entities produce a two-element list of bundles.
      if (!entities.isEmpty()) {
         ArrayList entityBundles = new ArrayList();
         Iterator iterator = entities.iterator();

         while(iterator.hasNext()) {
            entityBundles.add(((Entity)iterator.next()).toBundle());
         }

         bundle.putParcelableArrayList("C", entityBundles);
      }

      ImmutableList windows = this.zzd;
      if (!windows.isEmpty()) {
         ArrayList windowBundles = new ArrayList();
         int count = windows.size();

         for(int i = 0; i < count; ++i) {
            // Each window is serialized in list order through its own DisplayTimeWindow.zza().
            windowBundles.add(((DisplayTimeWindow)windows.get(i)).zza());
         }

         bundle.putParcelableArrayList("D", windowBundles);
      }

      return bundle;
   }

   public final List zzd() {
      return this.zzc;
   }

   public final boolean zze() {
      return this.zza;
   }
}
