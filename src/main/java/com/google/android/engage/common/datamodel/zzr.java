/*
 * Built form of zzp that holds a name and an image list, exposes the name as a Maybe, and
 * serializes both into a Bundle.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.Defaults4;
import app.core.Maybe;

public final class zzr {
   private final List zzb;
   private final String zza;

   public zzr(zzp builder, zzq token) {
      this.zza = zzp.zzf(builder);
      this.zzb = zzp.zze(builder).build();
   }

   public final List zzc() {
      return this.zzb;
   }

   public final Maybe zzb() {
      String name = this.zza;
      // Empty and null names both map to ABSENT.
      return !TextUtils.isEmpty(name) ? Maybe.of(name) : Defaults4.ABSENT;
   }

   public final Bundle zza() {
      Bundle bundle = new Bundle();
      String name = this.zza;
      // Follows the same emptiness rule as zzb(): a name of "" writes no "A" key, so a round trip
      // cannot tell it apart from null.
      if (!TextUtils.isEmpty(name)) {
         bundle.putString("A", name);
      }

      List images = this.zzb;
      // Images go under "B" as a list of each Image's own bundle, and the key is left out when the
      // list is empty.
      if (!images.isEmpty()) {
         ArrayList imageBundles = new ArrayList();
         Iterator iterator = images.iterator();

         while(iterator.hasNext()) {
            imageBundles.add(((Image)iterator.next()).zza());
         }

         bundle.putParcelableArrayList("B", imageBundles);
      }

      return bundle;
   }
}
