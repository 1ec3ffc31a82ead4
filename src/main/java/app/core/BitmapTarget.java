/*
 * Image-load target that keeps the bitmap it receives and posts itself to a Handler at a set
 * uptime.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget extends ImageTarget {
    public final Handler handler;
    public final int messageWhat;
    public final long uptimeMillis;
    public Bitmap bitmap;

    public BitmapTarget(Handler handler, int i, long j) {
        this.handler = handler;
        this.messageWhat = i;
        this.uptimeMillis = j;
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.bitmap = (Bitmap) obj;
        Handler handler = this.handler;
        // The message carries this target as its obj, so the handler reads the bitmap from here;
        // it is delivered at uptimeMillis, not straight away.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.uptimeMillis);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Dropping the reference means a cleared load no longer keeps the bitmap alive through
        // this target.
        this.bitmap = null;
    }
}
