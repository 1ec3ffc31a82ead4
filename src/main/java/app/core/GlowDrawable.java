/*
 * Draws an animated glow border driven by two externally set values, progress and shimmerPosition:
 * a fading dark backdrop, a blurred halo bitmap, a sharp stroke just outside the bounds and a
 * tilted shimmer band. onBoundsChange recomputes the outer stroke rectangle and shimmer gradient
 * and drops the halo, which draw rebuilds lazily and shares between instances through a static
 * cache. setAlpha and setColorFilter do nothing, so visibility comes only from progress and
 * shimmerPosition.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.math.MathUtils;

/**
 * Rounded-rect glow border drawable:
 * 0. Optional dark backdrop that fades out as the glow rises
 * 1. Blurred cached bitmap (glow halo)
 * 2. Sharp stroke around the bounds
 * 3. Optional shimmer sweep
 */
public final class GlowDrawable extends Drawable {

    // Multi-stop shimmer gradient colors
    public static final int[] GLOW_COLORS = {
        0x00FFFFFF, 0x05FFFFFF, 0x14FFFFFF, 0x2BFFFFFF,
        0x38FFFFFF, 0x2BFFFFFF, 0x14FFFFFF, 0x05FFFFFF, 0x00FFFFFF,
    };
    /**
     * Stops pair one-to-one with GLOW_COLORS, so both arrays must keep the same length; brightness
     * peaks at the centre stop 0.50.
     */
    public static final float[] GLOW_POSITIONS = {
        0.00f, 0.12f, 0.28f, 0.42f, 0.50f, 0.58f, 0.72f, 0.88f, 1.00f,
    };

    /**
     * Static, so halo bitmaps are shared by every instance whose size, corner radius and density
     * match.
     */
    public static final ImageSizeCache CACHE = new ImageSizeCache(6 * 1024 * 1024, 1);

    public final float density;
    public final float cornerRadius;
    public final float strokeWidth;
    public final float glowSpread;
    public final float blurRadius;
    public final int alpha;
    public final boolean glowEnabled;
    public final boolean outlineEnabled;

    public final Paint strokePaint;
    public final Paint bitmapPaint;
    public final Paint shimmerPaint;
    public final Paint shadowPaint;
    public final RectF bounds;
    public final RectF outerBounds;
    public final Matrix shimmerMatrix;

    public Bitmap cachedBitmap;
    public float padding;
    public float shimmerWidth;

    /** Glow intensity 0..1. */
    public float progress;
    /** Shimmer sweep position 0..1; outside that range no shimmer is drawn. */
    public float shimmerPosition = -1f;

    public GlowDrawable(float density, float cornerRadius, int glowColor,
                        boolean glowEnabled, boolean outlineEnabled) {
        this.density = density;
        this.cornerRadius = cornerRadius;
        this.glowEnabled = glowEnabled;
        this.outlineEnabled = outlineEnabled;

        // Sizes scale with density; at density 2 the stroke is 6 px, the spread 4 px and the blur
        // 24 px.
        this.strokeWidth = density * 3f;
        this.glowSpread = density * 2f;
        this.blurRadius = density * 12f;

        // The color's own alpha is kept because strokePaint's alpha is overwritten on each draw
        // with this value scaled by progress.
        this.alpha = Color.alpha(glowColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(glowColor);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The halo bitmap is ALPHA_8, so it takes its color from this paint; alpha is forced
        // opaque here and set per draw from progress.
        bitmapPaint.setColor(0xFF000000 | glowColor);

        shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0xFF000000);

        bounds = new RectF();
        outerBounds = new RectF();
        shimmerMatrix = new Matrix();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
        this.bounds.inset(0f, 0f);

        // The outer rectangle grows by half the stroke plus the spread, so the centred stroke's
        // inner edge sits glowSpread outside the bounds; at density 2 that is 3 + 4 = 7 px on each
        // side.
        float totalExpand = strokeWidth / 2f + glowSpread;
        this.outerBounds.set(this.bounds);
        this.outerBounds.inset(-totalExpand, -totalExpand);

        // Shimmer gradient spans three quarters of the width
        float w = this.bounds.width();
        // Zero-width bounds leave shimmerWidth at 0 and no shader, which also disables the shimmer
        // in draw.
        if ((shimmerWidth = w * 0.75f) > 0f) {
            shimmerPaint.setShader(new LinearGradient(
                0f, 0f, shimmerWidth, 0f,
                GLOW_COLORS, GLOW_POSITIONS,
                Shader.TileMode.CLAMP));
        } else {
            shimmerPaint.setShader(null);
        }

        cachedBitmap = null;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (bounds.isEmpty()) return;

        float p = progress;
        float r = cornerRadius;

        // 0. Dark backdrop, fading out as progress rises
        if (outlineEnabled && p < 0.999f) {
            // Backdrop alpha falls from 0x24 at progress 0 to half that at 0.5, and the backdrop
            // is skipped once progress is nearly 1.
            int shadowAlpha = (int) ((1f - p) * 0x24);
            shadowPaint.setAlpha(shadowAlpha);
            canvas.drawRoundRect(bounds, r, r, shadowPaint);
        }

        // Below this threshold neither halo nor stroke is drawn; the shimmer further down does not
        // depend on progress.
        if (p > 0.004f) {
            // 1. Blurred glow bitmap (halo)
            if (glowEnabled) {
                Bitmap bitmap = cachedBitmap;
                if (bitmap == null) {
                    int cw = (int) bounds.width();
                    int ch = (int) bounds.height();
                    // Margin for the blur around the glow rectangle; at density 2 it is 24 × 0.8 ×
                    // 2 + (4 + 6) = 48.4 px, and it is stored in padding so the bitmap can be
                    // placed later.
                    float pad = blurRadius * 0.8f * 2 + (glowSpread + strokeWidth);
                    padding = pad;

                    // The glow color is not part of the key because color comes from bitmapPaint
                    // at draw time, letting differently colored drawables share a bitmap.
                    String key = cw + "×" + ch
                            + "×" + (int) r
                            + "×" + density;
                    ImageSizeCache cache = CACHE;
                    bitmap = (Bitmap) cache.get(key);
                    if (bitmap == null) {
                        // For 200 × 100 bounds and a 48.4 px margin the bitmap is 296 × 196; each
                        // side is kept at least 1.
                        int bw = (int) (cw + 2 * pad);
                        int bh = (int) (ch + 2 * pad);
                        bitmap = Bitmap.createBitmap(bw < 1 ? 1 : bw, bh < 1 ? 1 : bh, Bitmap.Config.ALPHA_8);
                        Canvas bitmapCanvas = new Canvas(bitmap);

                        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        glowPaint.setStyle(Paint.Style.STROKE);
                        glowPaint.setStrokeWidth(density * 6f);
                        glowPaint.setMaskFilter(
                                new BlurMaskFilter(blurRadius * 0.8f, BlurMaskFilter.Blur.NORMAL));

                        float rectInset = (strokeWidth / 2f + glowSpread);
                        float left = pad - rectInset;
                        float top = pad - rectInset;
                        float right = pad + cw + rectInset;
                        float bottom = pad + ch + rectInset;
                        RectF glowBounds = new RectF(left, top, right, bottom);
                        float glowR = r + rectInset;
                        bitmapCanvas.drawRoundRect(glowBounds, glowR, glowR, glowPaint);
                        cache.put(key, bitmap);
                    }
                    cachedBitmap = bitmap;
                }

                // Halo alpha reaches 190 at full progress; the bitmap is drawn shifted back by the
                // stored margin so it lines up with the bounds.
                int glowAlpha = (int) (p * 190);
                bitmapPaint.setAlpha(glowAlpha);
                float left = bounds.left - padding;
                float top = bounds.top - padding;
                canvas.drawBitmap(bitmap, left, top, bitmapPaint);
            }

            // 2. Sharp stroke (crisp perimeter)
            int strokeAlpha = (int) (alpha * p);
            strokePaint.setAlpha(strokeAlpha);
            float strokeR = strokeWidth / 2f + (glowSpread + r);
            canvas.drawRoundRect(outerBounds, strokeR, strokeR, strokePaint);
        }

        // 3. Shimmer sweep
        float shimmerPos = shimmerPosition;
        if (shimmerPos >= 0f && shimmerPos <= 1f && shimmerWidth > 0f) {
            // Fade in during first 1/3, fade out during last 1/3
            float edgeFade = Math.min(shimmerPos, 1f - shimmerPos);
            // Ease curve 3a² − 2a³ on the edge fade; at position 0.1, a = 0.3 and the alpha is 255
            // × 0.216 ≈ 55.
            float shimmerAlpha = MathUtils.clamp(edgeFade * 3f, 0f, 1f);
            int sa = (int) (255 * shimmerAlpha * shimmerAlpha * (3f - 2f * shimmerAlpha));
            shimmerPaint.setAlpha(sa);

            float totalSweep = bounds.width() + shimmerWidth;
            // The band starts fully left of the bounds at position 0 (tx = left − shimmerWidth)
            // and ends at the right edge at position 1.
            float tx = bounds.left - shimmerWidth + totalSweep * shimmerPos;

            // The gradient is tilted 24 degrees about its own middle before being moved across.
            shimmerMatrix.setRotate(24f, shimmerWidth / 2f, bounds.centerY());
            shimmerMatrix.postTranslate(tx, 0f);
            Shader shader = shimmerPaint.getShader();
            if (shader != null) shader.setLocalMatrix(shimmerMatrix);
            canvas.drawRoundRect(bounds, r, r, shimmerPaint);
        }
    }

    @Override public final void setAlpha(int a) {}
    @Override public final void setColorFilter(ColorFilter colorFilter) {}
    @Override public final int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
