/*
 * Holds a fixed snapshot of an audio item copied from a zza builder, exposes its optional fields
 * as Maybe values and writes itself into a Bundle. Image data lives in the zzr produced by the
 * builder's zzp, whose own bundle is nested under key A.
 */
package com.google.android.engage.audio.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.engage.common.datamodel.zzr;

import java.util.List;

import app.core.Maybe;
import app.core.Defaults4;

final class zzc {
    private final String title;
    private final String description;
    private final Integer trackNumber;
    private final Long durationMillis;
    private final zzr dataModel;

    public final Maybe zzb() {
        String s = this.description;
        // Null and empty descriptions both become Defaults4.EMPTY, matching the rule that leaves
        // key C out of the bundle.
        return TextUtils.isEmpty(s) ? Defaults4.EMPTY : Maybe.of(s);
    }

    public final Maybe zzc() {
        return dataModel.zzb();
    }

    public final Maybe zzd() {
        Long l = durationMillis;
        return Maybe.of(l);
    }

    public final Maybe zze() {
        Integer i = trackNumber;
        return Maybe.of(i);
    }

    public final String zzf() {
        return title;
    }

    public final List zzg() {
        return dataModel.zzc();
    }

    /**
     * Only set values are written: a title "Song" with no description, duration or track number
     * yields keys A and B only, while A is always present.
     */
    public final Bundle zza() {
        Bundle b = new Bundle();
        b.putBundle("A", dataModel.zza());
        String s = title;
        if (!TextUtils.isEmpty(s))
            b.putString("B", s);
        s = description;
        if (!TextUtils.isEmpty(s))
            b.putString("C", s);
        Long l = durationMillis;
        if (l != null)
            b.putLong("D", l);
        Integer i = trackNumber;
        if (i != null)
            b.putInt("E", i);
        return b;
    }

    public zzc(zza builder, Object options) {
        // The fields are copied, so setting new values on the builder afterwards does not change
        // this instance.
        dataModel = zza.zzh(builder).zzd();
        title = zza.zzl(builder);
        description = zza.zzk(builder);
        durationMillis = zza.zzj(builder);
        trackNumber = zza.zzi(builder);
    }
}
