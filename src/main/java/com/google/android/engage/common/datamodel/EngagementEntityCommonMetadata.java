/*
 * Holds the common fields of an engagement entity: a name, a Uri, a subtitle and a description,
 * plus a zzr built from the zzp that the Builder feeds with an Image and list entries. Builder
 * setters record values, and the constructor copies them once through the Builder's static
 * accessors. Getters wrap optional strings in Maybe, and zzb() flattens everything into a Bundle
 * with single-letter keys.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import app.core.Defaults4;
import app.core.Maybe;

final class EngagementEntityCommonMetadata {

    private final String zzb;
    private final Uri zzc;
    private final String zzd;
    private final String zze;

    private final zzr zza;

    /**
     * Strings and the Uri are copied at construction, so later Builder calls do not change them;
     * the Builder's zzp object itself is handed to zzr.
     */
    public EngagementEntityCommonMetadata(Builder builder, zzo marker) {
        zzp metadataBuilder = Builder.zzi(builder);
        this.zza = new zzr(metadataBuilder, null);
        this.zzb = Builder.zzj(builder);
        this.zzc = Builder.zza(builder);
        this.zzd = Builder.zzl(builder);
        this.zze = Builder.zzk(builder);
    }

    public final String zzf() { return this.zzb; }

    public final Uri zza() { return this.zzc; }

    /**
     * Null and empty are treated alike: a subtitle of "" yields Defaults4.ABSENT, not a Maybe
     * holding an empty string.
     */
    public final Maybe zze() {
        String subtitle = this.zzd;
        return TextUtils.isEmpty(subtitle) ? Defaults4.ABSENT : Maybe.of(subtitle);
    }

    public final Maybe zzd() {
        String description = this.zze;
        return TextUtils.isEmpty(description) ? Defaults4.ABSENT : Maybe.of(description);
    }

    public final Maybe zzc() {
        return this.zza.zzb();
    }

    public final List zzg() {
        return this.zza.zzc();
    }

    /**
     * Keys B to E are written only for non-empty strings and a non-null Uri, so a reader must
     * treat a missing key as unset; key A is always present and holds zzr's Bundle.
     */
    public final Bundle zzb() {
        Bundle bundle = new Bundle();
        String name = this.zzb;
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("B", name);
        }
        Uri uri = this.zzc;
        if (uri != null) {
            bundle.putParcelable("C", uri);
        }
        String subtitle = this.zzd;
        if (!TextUtils.isEmpty(subtitle)) {
            bundle.putString("D", subtitle);
        }
        String description = this.zze;
        if (!TextUtils.isEmpty(description)) {
            bundle.putString("E", description);
        }
        bundle.putBundle("A", this.zza.zza());
        return bundle;
    }

    public static final class Builder {

        private String zzb;
        private Uri zzc;
        private String zzd;
        private String zze;

        /**
         * zzb, zzc and zzf forward into this shared zzp instead of storing values here.
         */
        private final zzp zza = new zzp();

        public final Builder zzb(Image image) {
            this.zza.zza(image);
            return this;
        }

        public final Builder zzc(List items) {
            this.zza.zzb(items);
            return this;
        }

        public final Builder zzd(String name) {
            this.zzb = name;
            return this;
        }

        public final Builder zze(Uri uri) {
            this.zzc = uri;
            return this;
        }

        public final Builder zzh(String subtitle) {
            this.zzd = subtitle;
            return this;
        }

        public final Builder zzg(String description) {
            this.zze = description;
            return this;
        }

        public final Builder zzf(String item) {
            this.zza.zzc(item);
            return this;
        }

        /**
         * These let the outer constructor read private fields: zzj gives the name, zzl the
         * subtitle and zzk the description.
         */
        public static Uri zza(Builder builder) {
            return builder.zzc;
        }

        public static zzp zzi(Builder builder) {
            return builder.zza;
        }

        public static String zzj(Builder builder) {
            return builder.zzb;
        }

        public static String zzk(Builder builder) {
            return builder.zze;
        }

        public static String zzl(Builder builder) {
            return builder.zzd;
        }
    }
}
