/*
 * Immutable size value with field-by-field equality: two instances are equal only when width,
 * height and scale all match, and hashCode mixes the same three fields.
 */
package app.core;

import androidx.media3.common.util.Util;

/**
 * Immutable width, height and scale.
 */
public final class Dimensions {

    /**
     * The default.
     */
    public static final Dimensions DEFAULT = new Dimensions(1.0f, 0, 0);

    public final int width;
    public final int height;
    public final float scale;

    static {
        // Results unused; the calls are kept for their side effects.
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(3);
    }

    /**
     * Arguments come in the order scale, width, height, unlike the field order; DEFAULT is scale 1
     * with zero width and height.
     */
    public Dimensions(float scale, int width, int height) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that instanceof Dimensions) {
            final Dimensions thatDimensions = (Dimensions) that;
            return (width == thatDimensions.width && height == thatDimensions.height
                    && scale == thatDimensions.scale);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 217, then folds in height and the raw scale bits with multiplier 31.
        int result = 217 + width;
        result = 31 * result + height;
        result = 31 * result + Float.floatToRawIntBits(scale);
        return result;
    }
}
