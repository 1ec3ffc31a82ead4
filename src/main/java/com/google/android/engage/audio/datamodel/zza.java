/*
 * Collects an audio item's title, description, track number, duration and images through chainable
 * setters that each return this. Image calls are forwarded to the held zzp, and the static
 * accessors let the zzc constructor read back every collected value.
 */
package com.google.android.engage.audio.datamodel;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.zzp;

import java.util.List;

final class zza {
    private String title;
    private String description;
    /**
     * Boxed so an unset track number stays null, which zzc turns into an absent Maybe and leaves
     * out of its bundle.
     */
    private Integer trackNumber;
    private Long durationMillis;
    /**
     * Created once per builder and never replaced, so every image call reaches the same instance
     * that zzh hands to zzc.
     */
    private final zzp imageBuilder = new zzp();

    public zza() {}

    public static zzp zzh(zza builder) {
        return builder.imageBuilder;
    }

    public static Integer zzi(zza builder) {
        return builder.trackNumber;
    }

    public static Long zzj(zza builder) {
        return builder.durationMillis;
    }

    public static String zzk(zza builder) {
        return builder.description;
    }

    public static String zzl(zza builder) {
        return builder.title;
    }

    public final zza zzf(String s) {
        this.title = s;
        return this;
    }

    public final zza zzc(String s) {
        this.description = s;
        return this;
    }

    public final zza zza(Image img) {
        this.imageBuilder.zza(img);
        return this;
    }

    public final zza zzb(List imgs) {
        this.imageBuilder.zzb(imgs);
        return this;
    }

    /**
     * Calling this again overwrites the earlier track number.
     */
    public final zza zzg(int tn) {
        this.trackNumber = tn;
        return this;
    }

    public final zza zze(long dur) {
        this.durationMillis = dur;
        return this;
    }

    public final zza zzd(String tag) {
        this.imageBuilder.zzc(tag);
        return this;
    }
}
