/*
 * Bitmap pool that ignores every bitmap put into it: the bitmap stays as it is, unrecycled.
 */
package app.core;

import android.graphics.Bitmap;

public final class NoOpBitmapCallback extends StudioLayouts {
    @Override
    public final void put(Bitmap bitmap) {
    }
}
