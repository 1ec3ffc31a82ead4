/*
 * An image that a published entity shows: its Uri and its size in pixels, serialised into a
 * Bundle like the other datamodel values; the Builder's values are copied once at construction.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

public final class Image {
    private final Uri zza;
    private final int zzb;
    private final int zzc;

    public Image(Builder builder) {
        this.zza = builder.imageUri;
        this.zzb = builder.widthInPixel;
        this.zzc = builder.heightInPixel;
    }

    public final Bundle zza() {
        Bundle bundle = new Bundle();
        if (this.zza != null) {
            bundle.putParcelable("A", this.zza);
        }
        bundle.putInt("B", this.zzb);
        bundle.putInt("C", this.zzc);
        return bundle;
    }

    public static final class Builder {
        private Uri imageUri;
        private int widthInPixel;
        private int heightInPixel;

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setImageWidthInPixel(int widthInPixel) {
            this.widthInPixel = widthInPixel;
            return this;
        }

        public Builder setImageHeightInPixel(int heightInPixel) {
            this.heightInPixel = heightInPixel;
            return this;
        }

        public Image build() {
            return new Image(this);
        }
    }
}
