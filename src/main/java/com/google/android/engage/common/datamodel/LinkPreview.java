/*
 * Describes a link preview with a title, a hostname and an optional Image, built through a Builder
 * whose values the constructor copies once via static accessors. zza() converts it to a Bundle,
 * nesting the image's own Bundle.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import app.core.Maybe;

public final class LinkPreview {

    private final String zza;
    private final String zzb;
    private final Image zzc;

    public LinkPreview(Builder builder, Object marker) {
        this.zza = Builder.zzc(builder);
        this.zzb = Builder.zzb(builder);
        this.zzc = Builder.zza(builder);
    }

    public String getHostname() {
        return this.zzb;
    }

    public String getTitle() {
        return this.zza;
    }

    /**
     * Only the image is wrapped in Maybe; title and hostname are returned as stored and are null
     * if never set.
     */
    public Maybe getImage() {
        return Maybe.of(this.zzc);
    }

    /**
     * Null or empty title and hostname are left out, so an instance built with only an image
     * yields a Bundle holding just key C.
     */
    public final Bundle zza() {
        Bundle bundle = new Bundle();
        String title = this.zza;
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("A", title);
        }
        String hostname = this.zzb;
        if (!TextUtils.isEmpty(hostname)) {
            bundle.putString("B", hostname);
        }
        Image image = this.zzc;
        if (image != null) {
            bundle.putBundle("C", image.zza());
        }
        return bundle;
    }

    public static final class Builder {

        private String zza;
        private String zzb;
        private Image zzc;

        public Builder setTitle(String title) {
            this.zza = title;
            return this;
        }

        public Builder setHostname(String hostname) {
            this.zzb = hostname;
            return this;
        }

        public Builder setImage(Image image) {
            this.zzc = image;
            return this;
        }

        public LinkPreview build() {
            return new LinkPreview(this, null);
        }

        /**
         * zzc returns the title and zzb the hostname, so the accessor letters do not follow the
         * field letters.
         */
        public static Image zza(Builder builder) {
            return builder.zzc;
        }

        public static String zzb(Builder builder) {
            return builder.zzb;
        }

        public static String zzc(Builder builder) {
            return builder.zza;
        }
    }
}
