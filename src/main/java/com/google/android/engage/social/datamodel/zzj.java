/*
 * Freezes a zzh into immutable fields and exposes them either as a Bundle or through getters that
 * wrap optional values in Maybe. The constructor reads the builder through its static accessors,
 * builds both list builders and asks the zzp for its zzr. Later changes to the builder's title,
 * Uri or reason therefore do not reach this object.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.PlatformSpecificUri;
import com.google.android.engage.common.datamodel.RecommendationReason;
import com.google.android.engage.common.datamodel.zzr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.Defaults4;
import core.ImmutableList;
import app.core.Maybe;

final class zzj {
    private final String zza;
    private final zzr zzc;
    private final Uri zzb;
    private final List zzd;
    private final ImmutableList zze;
    private final RecommendationReason zzf;

    public zzj(final zzh builder, final zzi unused) {
        super();
        this.zza = zzh.zzp(builder);
        this.zzc = zzh.zzb(builder).zzd();
        this.zzb = zzh.zza(builder);
        this.zzd = zzh.zzn(builder).build();
        this.zze = zzh.zzo(builder).build();
        this.zzf = zzh.zzc(builder);
    }

    public final Uri zza() {
        return this.zzb;
    }

    // Writes each field that is set under its own short key.
    public final Bundle zzb() {
        // Null or empty values are skipped, so a zzj built from an untouched zzh yields a bundle
        // holding only key B, which is always written.
        final Bundle bundle = new Bundle();
        if (this.zzb != null) {
            bundle.putParcelable("A", this.zzb);
        }
        bundle.putBundle("B", this.zzc.zza());
        if (!this.zzd.isEmpty()) {
            final ArrayList value = new ArrayList();
            final Iterator<DisplayTimeWindow> iterator = this.zzd.iterator();
            while (iterator.hasNext()) {
                // Each window is converted by its own zza() so that the list can be stored as
                // parcelables.
                value.add(iterator.next().zza());
            }
            bundle.putParcelableArrayList("C", value);
        }
        if (!this.zze.isEmpty()) {
            final ArrayList value2 = new ArrayList();
            final int size = this.zze.size();
            for (int i = 0; i < size; ++i) {
                value2.add(((PlatformSpecificUri) this.zze.get(i)).zza());
            }
            bundle.putParcelableArrayList("D", value2);
        }
        if (!TextUtils.isEmpty(this.zza)) {
            bundle.putString("E", this.zza);
        }
        if (this.zzf != null) {
            bundle.putBundle("F", this.zzf.zza());
        }
        return bundle;
    }

    /**
     * Uses the same emptiness test as key E, so a title of null or "" is absent here and is also
     * left out of the bundle.
     */
    public final Maybe zzc() {
        if (TextUtils.isEmpty(this.zza)) {
            return Defaults4.ABSENT;
        }
        return Maybe.of(this.zza);
    }

    public final Maybe zzd() {
        return this.zzc.zzb();
    }

    public final Maybe zze() {
        return Maybe.of(this.zzf);
    }

    /**
     * Returns the platform-specific URIs held in field zze; the time windows come from zzg
     * instead.
     */
    public final ImmutableList zzf() {
        return this.zze;
    }

    public final List zzg() {
        return this.zzd;
    }

    public final List zzh() {
        return this.zzc.zzc();
    }
}
