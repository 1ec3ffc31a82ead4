/*
 * Draws a rounded glass-like panel. It paints a translucent fill, then, clipped to the rounded
 * shape, a white highlight fading down from the top and a dark shade rising from the bottom, and
 * finally a gradient stroke. The gradient shaders are rebuilt in onBoundsChange. setAlpha calls
 * onBoundsChange because withAlpha bakes the drawable's alpha into the gradient colours.
 * cornerRadius caps the radius at half the shorter side, and the fill, clip, stroke and outline
 * all use that radius.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ElevationShadowDrawable extends Drawable {
    public final float radius;
    public final GlassStyle config;
    public final float strokeWidth;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint innerPaint;
    public final Paint outlinePaint;
    public final RectF bounds = new RectF();
    public final RectF strokeBounds = new RectF();
    public final Path clipPath = new Path();
    public int alpha = 255;

    public ElevationShadowDrawable(float scale, float radius, GlassStyle config) {
        this.radius = radius;
        this.config = config;
        // The configured stroke width is multiplied by scale. For example, width 1 with scale 3
        // gives a 3-pixel stroke.
        this.strokeWidth = config.strokeWidth * scale;
        int fillColor = config.fillColor;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint = strokePaint;
        this.innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Colour filters are ignored. Only alpha changes how the drawable looks.
     */
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        // Without rebuilding the shaders, the gradients would keep the old alpha, and only the
        // fill would change.
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
        this.strokeBounds.set(this.bounds);
        // The stroke rectangle is inset by half the stroke width so the stroke stays inside the
        // bounds. For example, a 4-pixel stroke gives a 2-pixel inset on each side.
        this.strokeBounds.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, cornerRadius(), cornerRadius(), Path.Direction.CW);

        float bW = this.bounds.width();
        float bH = this.bounds.height();
        // For empty bounds the shaders are not rebuilt. draw returns early in that case, so stale
        // shaders are never used.
        if (bW <= 0.0f || bH <= 0.0f) {
            return;
        }
        float left = this.bounds.left;
        float top = this.bounds.top;
        float right = this.bounds.right;
        float bottom = this.bounds.bottom;

        // Four diagonal stops from top-left to bottom-right at 100%, 30%, 12% and 55% of
        // strokeAlpha, using integer division. For example, strokeAlpha 200 gives 200, 60, 24 and
        // 110 before scaling by the drawable's alpha.
        int[] strokeColors = new int[]{withAlpha(this.config.strokeAlpha), withAlpha(this.config.strokeAlpha * 30 / 100), withAlpha(this.config.strokeAlpha * 12 / 100), withAlpha(this.config.strokeAlpha * 55 / 100)};
        float[] strokePositions = new float[]{0.0f, 0.35f, 0.65f, 1.0f};
        LinearGradient strokeGradient = new LinearGradient(left, top, right, bottom, strokeColors, strokePositions, Shader.TileMode.CLAMP);
        this.strokePaint.setShader(strokeGradient);

        float innerTop = this.bounds.top;
        int innerStart = withAlpha(this.config.highlightAlpha);
        int innerEnd = withAlpha(0);
        // The highlight fades from white at highlightAlpha down to fully transparent over the top
        // 55% of the height.
        LinearGradient innerGradient = new LinearGradient(0.0f, innerTop, 0.0f, innerTop + bH * 0.55f, innerStart, innerEnd, Shader.TileMode.CLAMP);
        this.innerPaint.setShader(innerGradient);

        float bottom2 = this.bounds.bottom;
        // Shifting shadeAlpha into the top byte gives black at that alpha. Unlike the other
        // colours, it is not scaled by the drawable's alpha.
        int shade = this.config.shadeAlpha << 24;
        // The shade runs from transparent at 60% of the height down to the shade colour at the
        // bottom edge.
        LinearGradient bottomGradient = new LinearGradient(0.0f, bottom2 - bH * 0.4f, 0.0f, bottom2, 0, shade, Shader.TileMode.CLAMP);
        this.outlinePaint.setShader(bottomGradient);

    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.bounds.isEmpty()) {
            return;
        }
        float cornerRadius = cornerRadius();
        // The fill colour's own alpha is scaled by the drawable's alpha. For example, a fill alpha
        // of 128 with setAlpha(128) gives 128*128/255 = 64.
        int fillAlpha = (Color.alpha(this.config.fillColor) * this.alpha) / 255;
        this.fillPaint.setAlpha(fillAlpha);
        canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, this.fillPaint);

        int save = canvas.save();
        // Clipping to the rounded path keeps the rectangular gradient fills from spilling past the
        // corners. restoreToCount then removes the clip before the stroke is drawn.
        canvas.clipPath(this.clipPath);
        canvas.drawRect(this.bounds, this.innerPaint);
        canvas.drawRect(this.bounds, this.outlinePaint);
        canvas.restoreToCount(save);

        // The stroke sits half a stroke inside the edge, so its radius shrinks by the same amount
        // to follow the fill's curve. It is clamped at zero for small radii.
        float strokeRadius = cornerRadius - (strokeWidth / 2.0f);
        if (strokeRadius < 0.0f) {
            strokeRadius = 0.0f;
        }
        canvas.drawRoundRect(this.strokeBounds, strokeRadius, strokeRadius, this.strokePaint);
    }

    // White with the given alpha, scaled by the drawable's alpha
    public final int withAlpha(int alpha) {
        // Values outside 0..255 are clamped before scaling. For example, 300 with drawable alpha
        // 128 becomes 255*128/255 = 128, which gives 0x80FFFFFF.
        int clampedAlpha = PlayerUtils.clampInt(alpha, 0, 255);
        int scaledAlpha = (clampedAlpha * this.alpha) / 255;
        return (scaledAlpha << 24) | 0x00FFFFFF;
    }

    public final void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), cornerRadius());
        // The outline uses the same clamped radius, at 0.35 alpha, which lightens any shadow cast
        // from it.
        outline.setAlpha(0.35f);
    }

    public final float cornerRadius() {
        // For example, bounds of 100x40 with radius 30 give a cap of 20, so the corners become
        // fully round ends.
        float minDimension = Math.min(bounds.width(), bounds.height()) / 2.0f;
        if (radius > minDimension) {
            return minDimension;
        }
        return radius;
    }
}
