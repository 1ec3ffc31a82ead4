/*
 * Immutable value built once from a zzt builder and able to write itself into an Android Bundle.
 * The constructor copies each builder field and turns the two list builders into ImmutableLists.
 * zza() serializes under single-letter keys, skipping empty strings, null longs and empty lists.
 * The other getters wrap optional fields in Maybe, so callers need no null checks.
 */
package com.google.android.engage.video.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.RecommendationReason;

import java.util.ArrayList;
import java.util.List;

import app.core.Defaults4;
import core.ImmutableList;
import app.core.Maybe;
import app.core.Present;

public final class zzv {
    private final String zzb;
    private final Long zzc;
    private final ImmutableList zzf;
    private final Long zze;
    private final int zzd;
    /**
     * Produced from the builder's nested zzp; zzl() and zzd() delegate to it.
     */
    private final com.google.android.engage.common.datamodel.zzr zza;
    private final String zzg;
    private final RecommendationReason zzh;
    private final String zzi;
    private final ImmutableList zzj;

    public final String zzj() {
        return zzb;
    }

    public final List zzk() {
        return zzf;
    }

    public final List zzl() {
        return zza.zzc();
    }

    /**
     * The nested zzr is always written under "A", and "D" is always written, even as 0; every
     * other key is present only when its field has a value, so a reader must treat a missing key
     * as unset.
     */
    public final Bundle zza() {
        com.google.android.engage.common.datamodel.zzr input_img = zza;
        Bundle bundle = new Bundle();
        bundle.putBundle("A", input_img.zza());
        if (!TextUtils.isEmpty(zzb)) {
            bundle.putString("B", zzb);
        }
        if (zzc != null) {
            bundle.putLong("C", zzc.longValue());
        }
        if (zze != null) {
            bundle.putLong("F", zze.longValue());
        }
        bundle.putInt("D", zzd);
        // Each window is turned into its own zza() result in list order, for example two windows
        // give a two-element list under "E".
        if (!zzf.isEmpty()) {
            ArrayList arrayList_display_tm = new ArrayList();
            int output_time = zzf.size();
            int i_time = 0;
            while (i_time < output_time) {
                arrayList_display_tm.add(((DisplayTimeWindow) zzf.get(i_time)).zza());
                i_time++;
            }
            bundle.putParcelableArrayList("E", arrayList_display_tm);
        }
        if (!TextUtils.isEmpty(zzg)) {
            bundle.putString("G", zzg);
        }
        RecommendationReason local_reason_txt = zzh;
        if (local_reason_txt != null) {
            bundle.putBundle("H", local_reason_txt.zza());
        }
        if (!TextUtils.isEmpty(zzi)) {
            bundle.putString("I", zzi);
        }
        if (!zzj.isEmpty()) {
            // Copied into a new ArrayList because putStringArrayList accepts only ArrayList.
            bundle.putStringArrayList("J", new ArrayList(zzj));
        }
        return bundle;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unset, so either one falls back to
     * Defaults4.INSTANCE.
     */
    public final Maybe zzb() {
        String thumb = zzi;
        if (!TextUtils.isEmpty(thumb)) {
            return Maybe.of(thumb);
        } else {
            return Defaults4.INSTANCE;
        }
    }

    public final Maybe zzc() {
        String input_desc = zzg;
        if (!TextUtils.isEmpty(input_desc)) {
            return Maybe.of(input_desc);
        } else {
            return Defaults4.INSTANCE;
        }
    }

    public final ImmutableList zzi() {
        return zzj;
    }

    public final Maybe zzd() {
        return zza.zzb();
    }

    public final Maybe zze() {
        return Maybe.of(zzc);
    }

    public final Maybe zzf() {
        return Maybe.of(zze);
    }

    public final Maybe zzg() {
        return Maybe.of(zzh);
    }

    /**
     * The z argument is never read; build() on each list builder yields the ImmutableList stored
     * here.
     */
    public zzv(zzt builder, zzu z) {
        zza = zzt.zzb(builder).zzd();
        zzb = zzt.zzx(builder);
        zzc = zzt.zzt(builder);
        zzf = zzt.zzr(builder).build();
        zze = zzt.zzu(builder);
        zzd = zzt.zza(builder);
        zzg = zzt.zzw(builder);
        zzh = zzt.zzc(builder);
        zzi = zzt.zzv(builder);
        zzj = zzt.zzs(builder).build();
    }

    /**
     * Only a strictly positive value is wrapped: 3 gives Present(3), while 0 or -1 gives
     * Defaults4.INSTANCE.
     */
    public final Maybe zzh() {
        int r = zzd;
        if (r > 0) {
            return new Present(Integer.valueOf(r));
        } else {
            return Defaults4.INSTANCE;
        }
    }
}
