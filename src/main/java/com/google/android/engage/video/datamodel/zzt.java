/*
 * Mutable, chainable builder that gathers the fields of a zzv before it is built. Each setter
 * stores one value or appends to a list and returns this, so calls can be chained in any order.
 * The name, image and list setters pass their values to a nested zzp instead of fields here. zzv's
 * constructor reads all state back through the static accessors at the bottom.
 */
package com.google.android.engage.video.datamodel;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.RecommendationReason;

import java.util.List;

import core.ImmutableList;
import app.core.ImmutableListBuilder;

public final class zzt {
    /**
     * Nested state that zzl, zzf and zzg write into; zzv's constructor later calls its zzd() to
     * produce the object it keeps.
     */
    private final com.google.android.engage.common.datamodel.zzp zza = new com.google.android.engage.common.datamodel.zzp();
    /**
     * Collects display-time windows from zze (one at a time) and zzd (many), in call order,
     * keeping duplicates.
     */
    private final ImmutableListBuilder zzf = ImmutableList.builder();
    private final ImmutableListBuilder zzj = ImmutableList.builder();
    /**
     * zzc and zze stay null until set, which lets zzv tell an unset value from zero.
     */
    private Long zzc;
    private Long zze;
    private String zzb;
    private String zzg;
    private RecommendationReason zzh;
    /**
     * Stays 0 unless zzq is called; zzv.zzh() reports any value of 0 or below as absent.
     */
    private int zzd;
    private String zzi;

    public final zzt zzo(String uri) {
        zzb = uri;
        return this;
    }

    public final zzt zzm(long j) {
        zzc = Long.valueOf(j);
        return this;
    }

    public final zzt zzn(long j) {
        zze = Long.valueOf(j);
        return this;
    }

    /**
     * Raw list: any element type is accepted here, but zzv.zza() casts each element to
     * DisplayTimeWindow and fails on anything else.
     */
    public final zzt zzd(List l) {
        zzf.addAll(l);
        return this;
    }

    public final zzt zze(DisplayTimeWindow displayTime) {
        zzf.add(displayTime);
        return this;
    }

    public final zzt zzl(String name) {
        zza.zzc(name);
        return this;
    }

    public final zzt zzf(Image image) {
        zza.zza(image);
        return this;
    }

    public final zzt zzq(int rank) {
        this.zzd = rank;
        return this;
    }

    public final zzt zzg(List l) {
        zza.zzb(l);
        return this;
    }

    public final zzt zzk(String string) {
        zzg = string;
        return this;
    }

    public final zzt zzj(String string) {
        zzi = string;
        return this;
    }

    /**
     * zzh and zzi both append to the same zzj list, so single and bulk calls can be mixed.
     */
    public final zzt zzh(String tags) {
        zzj.add(tags);
        return this;
    }

    public final zzt zzi(List tags) {
        zzj.addAll(tags);
        return this;
    }

    public final zzt zzp(RecommendationReason reason) {
        this.zzh = reason;
        return this;
    }

    /**
     * The static accessors let zzv read private state; zzr and zzs return the live list builders,
     * not copies.
     */
    public static String zzx(zzt builder) {
        return builder.zzb;
    }

    public static Long zzt(zzt builder) {
        return builder.zzc;
    }

    public static Long zzu(zzt builder) {
        return builder.zze;
    }

    public static int zza(zzt builder) {
        return builder.zzd;
    }

    public static com.google.android.engage.common.datamodel.zzp zzb(zzt builder) {
        return builder.zza;
    }

    public static ImmutableListBuilder zzr(zzt builder) {
        return builder.zzf;
    }

    public static String zzw(zzt builder) {
        return builder.zzg;
    }

    public static String zzv(zzt builder) {
        return builder.zzi;
    }

    public static ImmutableListBuilder zzs(zzt builder) {
        return builder.zzj;
    }

    public static RecommendationReason zzc(zzt builder) {
        return builder.zzh;
    }
}
