/*
 * Stand-in for the Engage library's Image (the library is not served by Maven Central): an image
 * address with its size in pixels, as entities show it on the home screen.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

public final class Image {
    private final Uri imageUri;
    private final int imageWidthInPixel;
    private final int imageHeightInPixel;

    Image(Builder builder) {
        this.imageUri = builder.imageUri;
        this.imageWidthInPixel = builder.imageWidthInPixel;
        this.imageHeightInPixel = builder.imageHeightInPixel;
    }

    /** The image as a Bundle: the address under "A", the width under "B", the height under "C". */
    public Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("A", imageUri);
        bundle.putInt("B", imageWidthInPixel);
        bundle.putInt("C", imageHeightInPixel);
        return bundle;
    }

    public Bundle toBundle() {
        return zza();
    }

    public static final class Builder {
        private Uri imageUri;
        private int imageWidthInPixel;
        private int imageHeightInPixel;

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setImageWidthInPixel(int width) {
            this.imageWidthInPixel = width;
            return this;
        }

        public Builder setImageHeightInPixel(int height) {
            this.imageHeightInPixel = height;
            return this;
        }

        /** Throws when no address was set. */
        public Image build() {
            if (imageUri == null) {
                throw new IllegalArgumentException("Image uri is required");
            }
            return new Image(this);
        }
    }
}
