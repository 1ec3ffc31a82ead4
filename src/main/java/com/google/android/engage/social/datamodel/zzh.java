/*
 * Accumulates a title string, a Uri, a RecommendationReason and two growing lists, one of display
 * time windows and one of platform-specific URIs, while images and a name are forwarded into a zzp
 * instance it owns. Each setter mutates this object and returns it for chaining. The static
 * accessors hand the raw fields to zzj's constructor, which builds the lists and freezes the
 * values, so every setter must be called before that constructor runs.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.PlatformSpecificUri;
import com.google.android.engage.common.datamodel.RecommendationReason;
import com.google.android.engage.common.datamodel.zzp;

import java.util.List;

import core.ImmutableList;
import app.core.ImmutableListBuilder;

// Collects the fields that zzj copies in its constructor.
final class zzh {
    /**
     * Title set by zzk; it stays null until then, and zzj treats that as absent.
     */
    private String zza;
    private Uri zzb;
    private RecommendationReason zzd;
    private final zzp zzc;
    /**
     * Display time windows; zzd and zze append rather than replace, so duplicates are kept in call
     * order.
     */
    private final ImmutableListBuilder zze;
    private final ImmutableListBuilder zzf;

    public static Uri zza(final zzh builder) {
        return builder.zzb;
    }

    public static zzp zzb(final zzh builder) {
        return builder.zzc;
    }

    public static RecommendationReason zzc(final zzh builder) {
        return builder.zzd;
    }

    public static ImmutableListBuilder zzn(final zzh builder) {
        return builder.zze;
    }

    public static ImmutableListBuilder zzo(final zzh builder) {
        return builder.zzf;
    }

    public static String zzp(final zzh builder) {
        return builder.zza;
    }

    public zzh() {
        this.zzc = new zzp();
        this.zze = ImmutableList.builder();
        this.zzf = ImmutableList.builder();
    }

    public final zzh zzd(final List displayTimeWindows) {
        this.zze.addAll(displayTimeWindows);
        return this;
    }

    public final zzh zze(final DisplayTimeWindow displayTimeWindow) {
        this.zze.add(displayTimeWindow);
        return this;
    }

    public final zzh zzf(final PlatformSpecificUri uri) {
        this.zzf.add(uri);
        return this;
    }

    public final zzh zzg(final List uris) {
        this.zzf.addAll(uris);
        return this;
    }

    public final zzh zzh(final Image image) {
        this.zzc.zza(image);
        return this;
    }

    public final zzh zzi(final List images) {
        this.zzc.zzb(images);
        return this;
    }

    /**
     * A later call overwrites the earlier Uri, unlike the list setters, which accumulate.
     */
    public final zzh zzj(final Uri uri) {
        this.zzb = uri;
        return this;
    }

    public final zzh zzk(final String title) {
        this.zza = title;
        return this;
    }

    public final zzh zzl(final String name) {
        this.zzc.zzc(name);
        return this;
    }

    public final zzh zzm(final RecommendationReason reason) {
        this.zzd = reason;
        return this;
    }
}
