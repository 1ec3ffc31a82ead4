/*
 * Stores a reason type code, passed in by each concrete subclass, and serializes it into a Bundle
 * under the key "R_T".
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public abstract class RecommendationReason {
   private final int zza;

   public RecommendationReason(int type) {
      this.zza = type;
   }

   public Bundle zza() {
      Bundle bundle = new Bundle();
      bundle.putInt("R_T", this.zza);
      return bundle;
   }
}
