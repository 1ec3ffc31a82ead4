/*
 * Draws a rounded-rectangle ring and, on API 28 and later, a blurred glow behind it, with every
 * size derived from baseRadius. The glow is rendered once into an ALPHA_8 bitmap, shared through
 * GlowDrawable.CACHE by size and radii, and kept in cachedBitmap until the bounds change. Alpha
 * starts at 0, so nothing is drawn until setAlpha is called.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LruCache;

public final class RingShadowDrawable extends Drawable {
    public final float baseRadius;
    public final float blurRadius;
    public final float blurStrokeWidth;
    public Bitmap cachedBitmap;
    public final boolean hasBlurSupport;
    public final float padding;
    public final float ringRadius;
    public final Paint ringPaint;
    public final Paint shadowPaint;
    public final float strokeWidth;
    public int alpha;
    public final RectF boundsF = new RectF();

    public RingShadowDrawable(float f, float f2) {
        this.baseRadius = f;
        this.ringRadius = f2;
        float f3 = f * 3.0f;
        this.strokeWidth = f3;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f3);
        paint.setColor(-218103809);
        this.ringPaint = paint;
        Paint paint2 = new Paint(2);
        paint2.setColor(-1);
        this.shadowPaint = paint2;
        this.hasBlurSupport = Build.VERSION.SDK_INT >= 28;
        float f4 = f * 5.0f;
        this.blurStrokeWidth = f4;
        float f5 = f * 9.0f;
        this.blurRadius = f5;
        // Example: baseRadius 2 gives stroke 6, glow stroke 10, blur 18 and padding 2×18+10 = 46,
        // the margin the glow bitmap extends past the bounds on each side.
        this.padding = (f5 * 2.0f) + f4;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.alpha == 0) {
            return;
        }
        Rect bounds = getBounds();
        RectF rectF = this.boundsF;
        rectF.set(bounds);
        float f = this.strokeWidth / 2.0f;
        rectF.inset(f, f);
        float f2 = this.ringRadius;
        // The rect is inset by half the stroke so the stroke stays inside the bounds. The corner
        // radius is ringRadius minus that half, with 0 and half the shorter side given to
        // clampFloat as limits. Example: bounds 100×60, stroke 6 and ringRadius 20 give a 94×54
        // rect and radius 17, under the 27 limit.
        float clampFloat = PlayerUtils.clampFloat(f2 - f, 0.0f, Math.min(rectF.width(), rectF.height()) / 2.0f);
        if (this.hasBlurSupport && !getBounds().isEmpty()) {
            Bitmap bitmap2 = this.cachedBitmap;
            float f3 = this.padding;
            if (bitmap2 == null) {
                int width = getBounds().width();
                int height = getBounds().height();
                // Blurred glow bitmaps are shared by size and radii.
                StringBuilder append = new StringBuilder("ring:").append(width).append("×").append(height).append("×");
                // The ring radius is truncated to an int in the key, while baseRadius keeps its
                // fraction.
                append.append((int) f2);
                append.append("×");
                append.append(this.baseRadius);
                String sb = append.toString();
                LruCache lruCache = GlowDrawable.CACHE;
                bitmap2 = (Bitmap) lruCache.get(sb);
                if (bitmap2 == null) {
                    int i = (int) ((f3 * 2.0f) + width);
                    int i2 = (int) ((f3 * 2.0f) + height);
                    // Example: 100×60 bounds with padding 46 give a 192×152 bitmap; each side is
                    // at least 1, so createBitmap never receives zero.
                    Bitmap createBitmap = Bitmap.createBitmap(i >= 1 ? i : 1, i2 >= 1 ? i2 : 1, Bitmap.Config.ALPHA_8);
                    Paint paint = new Paint(1);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(this.blurStrokeWidth);
                    paint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
                    // The glow rect is shifted by padding so that, when the bitmap is drawn at the
                    // bounds minus padding below, it lines up with the ring.
                    RectF rectF2 = new RectF(f + f3, f + f3, (f3 + width) - f, (f3 + height) - f);
                    new Canvas(createBitmap).drawRoundRect(rectF2, clampFloat, clampFloat, paint);
                    lruCache.put(sb, createBitmap);
                    bitmap2 = createBitmap;
                }
                this.cachedBitmap = bitmap2;
            }
            // At alpha 255, the glow paints at 150 and the ring at 242.
            this.shadowPaint.setAlpha((this.alpha * 150) / 255);
            canvas.drawBitmap(bitmap2, getBounds().left - f3, getBounds().top - f3, this.shadowPaint);
        }
        this.ringPaint.setAlpha((this.alpha * 242) / 255);
        canvas.drawRoundRect(rectF, clampFloat, clampFloat, this.ringPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        // Only the reference is dropped; the next draw looks up or builds a bitmap for the new
        // size, and the old bitmap stays in the shared cache.
        this.cachedBitmap = null;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.alpha = i;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
