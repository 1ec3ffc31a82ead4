/*
 * Static helper that turns a recorded Picture into a Bitmap through the platform's
 * Bitmap.createBitmap(Picture).
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureUtils {

    /**
     * Renders a Picture into a Bitmap.
     */
    public static Bitmap toBitmap(Picture picture) {
        return Bitmap.createBitmap(picture);
    }
}
