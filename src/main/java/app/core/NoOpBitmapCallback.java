/*
 * Bitmap callback that ignores every bitmap it receives.
 */
package app.core;

import android.graphics.Bitmap;

public final class NoOpBitmapCallback extends StudioLayouts {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
    }
}
