/*
 * Builder for an EngagementCluster that holds sign-in and user-settings cards. Each card is
 * appended to an inner zzh, which the EngagementCluster constructor reads through the static
 * accessor zza.
 */
package com.google.android.engage.common.datamodel;

public final class zzm {
   private final zzh zza = new zzh();

   // Gives EngagementCluster access to the collected state.
   public static zzh zza(zzm builder) {
      return builder.zza;
   }

   public final zzm zzb(SignInCardEntity entity) {
      this.zza.zzd(entity);
      return this;
   }

   public final zzm zzc(UserSettingsCardEntity entity) {
      this.zza.zzd(entity);
      return this;
   }

   public final EngagementCluster zzd() {
      return new EngagementCluster(this, null);
   }
}
