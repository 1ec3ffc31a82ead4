/*
 * Pairs an action Uri with an int platform type and serialises them into a Bundle; the Builder's
 * values are copied once at construction.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

public final class PlatformSpecificUri {
    private final Uri zza;
    private final int zzb;

    public PlatformSpecificUri(Builder builder, zzy marker) {
        this.zza = Builder.zzb(builder);
        this.zzb = Builder.zza(builder);
    }

    public Uri getActionUri() {
        return this.zza;
    }

    public int getPlatformType() {
        return this.zzb;
    }

    public final Bundle zza() {
        Bundle bundle = new Bundle();
        Uri uri = this.zza;
        if (uri != null) {
            bundle.putParcelable("A", uri);
        }
        // Unlike the Uri, the platform type is always written, so a default of 0 still appears
        // under key B.
        bundle.putInt("B", this.zzb);
        return bundle;
    }

    public static final class Builder {
        private Uri zza;
        /**
         * Defaults to 0, so a PlatformSpecificUri built without setPlatformType reports platform
         * type 0.
         */
        private int zzb = 0;

        public Builder setActionUri(Uri actionUri) {
            this.zza = actionUri;
            return this;
        }

        public Builder setPlatformType(int platformType) {
            this.zzb = platformType;
            return this;
        }

        public PlatformSpecificUri build() {
            return new PlatformSpecificUri(this, null);
        }

        public static int zza(Builder builder) {
            return builder.zzb;
        }

        public static Uri zzb(Builder builder) {
            return builder.zza;
        }
    }
}
