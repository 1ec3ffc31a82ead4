/*
 * The base of the standby scenes' renderers. The view that shows a scene sets width and height in
 * pixels and calls onResize, which rebuilds what depends on the size; drawFrame paints one frame
 * for the motion state; getNextFrameDelay tells when the next frame is due; release frees what the
 * scene holds. Layouts are drawn in design units of a 1920 by 1080 screen, which scaleX and scaleY
 * turn into pixels. Cached background images come through the host's jobs at the view's size times
 * a scale, and drawBackground paints one so that it covers the view, drifting slowly round within
 * its overscan.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;

public abstract class BaseRenderer {
    /** Lightens what lies below, for glows and bokeh. */
    public static final PorterDuffXfermode BLEND_MODE = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);

    public final ValueBox host;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Shared by the drawing code of one frame; set before each use. */
    public final RectF rect = new RectF();
    private final RectF backgroundRect = new RectF();
    public int width;
    public int height;

    public BaseRenderer(ValueBox host) {
        this.host = host;
    }

    public final float scaleX() {
        return width / 1920.0f;
    }

    public final float scaleY() {
        return height / 1080.0f;
    }

    public abstract void drawFrame(Canvas canvas, MotionState state);

    /** Rebuilds what depends on width and height. */
    public void onResize() {
    }

    public void release() {
    }

    /** The delay before the next frame; by default the caller's. */
    public long getNextFrameDelay(MotionState state, long delay) {
        return delay;
    }

    /** Asks for the cached image at the view's size times scale; nothing while the size is unknown. */
    public final void loadScaledBackground(CacheKey2 key, float scale, Mapper callback) {
        if (width <= 0 || height <= 0) {
            return;
        }
        host.launchJob(key, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), callback);
    }

    public static void loadBackground(BaseRenderer renderer, CacheKey2 key, Mapper callback) {
        renderer.loadScaledBackground(key, 1.0f, callback);
    }

    /**
     * Paints bitmap so that it covers the view, zoom times larger (0 means no zoom), moved by dx and
     * dy pixels and circling once per periodSeconds within the part that overflows the view.
     */
    public static void drawBackground(BaseRenderer renderer, Canvas canvas, Bitmap bitmap, Paint paint,
            float dx, float dy, float zoom, int periodSeconds) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float scale = Math.max(renderer.width / (float) bitmap.getWidth(), renderer.height / (float) bitmap.getHeight())
                * (zoom > 0.0f ? zoom : 1.0f);
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        double phase = 0.0;
        if (periodSeconds > 0) {
            long period = periodSeconds * 1000L;
            phase = (SystemClock.uptimeMillis() % period) * (2.0 * Math.PI) / period;
        }
        float left = (renderer.width - w) / 2.0f + dx + (float) Math.sin(phase) * (w - renderer.width) / 2.0f;
        float top = (renderer.height - h) / 2.0f + dy + (float) Math.cos(phase) * (h - renderer.height) / 2.0f;
        renderer.backgroundRect.set(left, top, left + w, top + h);
        canvas.drawBitmap(bitmap, null, renderer.backgroundRect, paint);
    }
}
