/*
 * Paints an animated backdrop that depends on the style: a radial base gradient, a drifting glow
 * bitmap and an optional moving highlight. For WATER_RIPPLES it also draws a falling drop that
 * lands, throws small droplets and spreads elliptical rings. onResize() creates the
 * gradients and requests the bitmaps that drawBackground reads, so it must run before drawing.
 * Every animated layer uses motionState.elapsedSeconds as its clock, and the shade and bottom gradients are
 * filled over them. The shared paint has its alpha changed for each layer and set back to 255
 * after each use.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BackgroundEffect extends BaseRenderer {
    /**
     * Anti-aliased paint (flag 1) with BLEND_MODE; it carries the highlight layer's shader.
     */
    public final Paint fillPaint;
    /**
     * Anti-aliased stroke paint for the ripple arcs; each arc sets its own width and either a
     * shader or a colour.
     */
    public final Paint strokePaint;
    public final BackgroundStyle style;
    public RadialGradient backgroundGradient;
    public LinearGradient shadeGradient;
    public LinearGradient bottomGradient;
    public RadialGradient highlightGradient;
    public Bitmap glowBitmap;
    public Bitmap rippleBitmap;
    /**
     * Read by drawBackground and onResize without a lock, hence volatile. When it is set,
     * drawBackground skips the base, glow, highlight and ring layers, and onResize skips the
     * glow bitmap request.
     */
    public volatile boolean released;

    public BackgroundEffect(ValueBox renderSettings, BackgroundStyle style) {
        super(renderSettings);
        this.style = style;
        Paint paint = new Paint(1);
        paint.setXfermode(BLEND_MODE);
        this.fillPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
    }

    @Override
    public final void drawFrame(final Canvas canvas, MotionState motionState) {
        if (!released) {
            float speed = motionState.elapsedSeconds;
            // Turns the speed clock into radians; the division by duration below makes every sin
            // and cos term repeat once per duration units of speed, e.g. with 22, speed 11 gives t
            // = π.
            float t = (speed * 6.2831855f);
            GradientUtils.fillRectWithShader(canvas, paint, backgroundGradient, this.width, height);
            // maps each style to its case number
            int[] styleCases = SwitchMaps.BACKGROUND_STYLE;
            float duration;
            // Period of the motion for each style case.
            switch (styleCases[this.style.ordinal()]) {
                case 1:
                    duration = 22.0f;
                    break;
                case 2:
                    duration = 5.2f;
                    break;
                case 3:
                    duration = 32.0f;
                    break;
                default:
                    duration = 20.0f;
            }
            t = (t / duration);
            float offsetX;
            float offsetY;
            float glowRadius;
            float panDepth;
            // Sets, for each style case, the glow shift as a percent of the view, a pulse around 1
            // and a pan scale; case 2 keeps the glow still at scale 1.
            switch (styleCases[this.style.ordinal()]) {
                case 1:
                    offsetX = ((float) Math.sin(t) * .55f);
                    offsetY = ((float) Math.cos(t) * .31f);
                    glowRadius = (1 + (float) Math.sin(t) * .065f);
                    panDepth = 1.035f;
                    break;
                case 2:
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    glowRadius = 1.0f;
                    panDepth = 1.0f;
                    break;
                case 3:
                    offsetX = ((float) Math.sin(t) * .72f);
                    offsetY = ((float) Math.cos(t) * .62f);
                    panDepth = (float) Math.sin(t * .61f) * .014f + 1.06f;
                    glowRadius = 1 + (float) Math.cos(t) * .06f;
                    break;
                default:
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                    glowRadius = 1 + (float) Math.sin(t) * .058f;
                    panDepth = 1.0f;
            }
            // Maps the pulse to an alpha fraction: glowRadius 1 gives 0.966 (alpha 246), and 1.065
            // gives 0.9985 (alpha 254).
            float motionFactor = GradientUtils.clamp01((glowRadius + 1) * .5f - .034f);
            paint.setAlpha((int) (255 * motionFactor));
            // The offsets are percentages, so offsetX 0.55 shifts the glow by 0.55% of the width.
            BaseRenderer.drawBackground(this, canvas, this.glowBitmap, paint, offsetX / 100.0F * this.width, offsetY / 100.0F * height, panDepth, 8);
            // paint is shared with the gradient fills, which need full opacity.
            paint.setAlpha(255);

            if (this.highlightGradient != null) {
                this.fillPaint.setShader(this.highlightGradient);
                // Alpha swings between 0.09 and 0.47 of 255, which is 22 to 119 after the int
                // cast.
                this.fillPaint.setAlpha((int) (255 * GradientUtils.clamp01(.28f + (float) Math.sin(t) * .19f)));
                canvas.save();
                canvas.translate((float) Math.sin(t) * .11f * this.width, (float) Math.cos(t) * .08f * height);
                // The rect reaches 20% past every edge, more than the 11% and 8% translation, so
                // the shifted highlight still covers the whole view.
                final float highlightMargin = 0.2f;
                canvas.drawRect(-this.width * highlightMargin, -height * highlightMargin, this.width *
                        (1.0f + highlightMargin), height * (1.0f + highlightMargin), this.fillPaint);
                canvas.restore();
            }
            if (this.style == BackgroundStyle.WATER_RIPPLES) {
                // The ring clock repeats every 5.2 units of speed; rings start 0.94 into the
                // cycle, the moment the drop drawn further down lands.
                final float phase = speed % 5.2f;
                RectF oval = this.rect;
                final Paint p = this.strokePaint;
                float local = phase - 0.56f - 0.38f;
                // Rings show only after the landing moment, while local lies in (0, 4.5].
                if (!(local <= 0.0f) && !(local > 4.5f)) {
                    canvas.save();
                    canvas.scale(this.scaleX(), this.scaleY());
                    // Draws fewer rings when reducedEffects is set.
                    int maxIdx = ((StandbyView) host.payload).useLiteMode ? 3 : 5;
                    for (int i = 0; i < maxIdx; i++) {
                        final float ix = i;
                        // Each ring starts 0.17 later than the one before and is skipped until its
                        // own time is positive.
                        final float rLocal = local - 0.17f * ix;
                        if (!(rLocal <= 0.0f)) {
                            // Radius grows linearly, e.g. rLocal 1 gives 96 units in the scaled
                            // space.
                            float radius = 13 + 83 * rLocal;
                            // Alpha ramps up over the first 1/5.5 of a ring's life and then decays
                            // exponentially; each further ring index is dimmed by another 13%.
                            float alpha = (1 - 0.13f * ix) * ((float) Math.exp(-rLocal * 0.65f) * 0.42f) * Math.min(1.0f, rLocal * 5.5f);
                            p.setStrokeWidth(1.18f - ix * 0.10f);
                            // Horizontal gradient across the ring: the two end stops pass 0 as the
                            // first packArgb argument, and the inner stops scale with alpha,
                            // brightest at 0.72.
                            p.setShader(new LinearGradient(681.6f - radius, 359.64f - 8, 681.6f + radius, 359.64f + 10, new int[]{
                                    GradientUtils.packArgb(0.0f, 36, 66, 86), GradientUtils.packArgb(0.57f * alpha, 161, 196, 218), GradientUtils.packArgb(alpha, 221, 196, 161), GradientUtils.packArgb(0.0f, 86, 110, 135)
                            }, new float[]{0.0f, 0.46f, 0.72f, 1.0f}, Shader.TileMode.CLAMP));
                            // The oval is only 0.23 times as tall as it is wide, giving a
                            // flattened ring around (681.6, 359.64).
                            float half = radius * 0.23f;
                            oval.set(681.6f - radius, 359.64f - half, 681.6f + radius, 359.64f + half);
                            // The angles are written in radians and converted; about 152 degrees
                            // of arc are drawn, starting near 10 degrees.
                            canvas.drawArc(oval, (float) Math.toDegrees(0.18), (float) Math.toDegrees(2.6599999999999997), false, p);
                            // The shader has to be cleared so that setColor applies to the darker
                            // arc drawn 1.4 units lower.
                            p.setShader(null);
                            p.setColor(GradientUtils.packArgb(alpha * 0.68f, 8, 20, 35));
                            oval.offset(0.0F, 1.4F);
                            canvas.drawArc(oval, (float) Math.toDegrees(0.16), (float) Math.toDegrees(2.69), false, p);
                        }
                    }
                    canvas.restore();
                }
            }
        }
        // The shade and bottom overlays are filled after the animated layers, whatever the value
        // of released.
        GradientUtils.fillRectWithShader(canvas, paint, shadeGradient, this.width, height);
        GradientUtils.fillRectWithShader(canvas, paint, bottomGradient, this.width, height);
        // The drop and droplets follow the same 5.2 cycle as the rings but are drawn on top of the
        // overlays.
        if (this.style == BackgroundStyle.WATER_RIPPLES) {
            float speed2 = motionState.elapsedSeconds;
            RectF oval = this.rect;
            Bitmap bitmap = this.rippleBitmap;
            if (bitmap != null) {
                float strengthInner;
                // sizeInner counts time since the drop appears, 0.56 into the cycle; localStart
                // counts time since it lands, at 0.94.
                float sizeInner = speed2 % 5.2f - 0.56f;
                {
                    float localStart = sizeInner - 0.38f;
                    // The drop is 5.15% of the view height tall, and its width keeps the bitmap's
                    // aspect ratio.
                    float dropHeight = height * 0.0515f, width = (dropHeight * bitmap.getWidth()) / bitmap.getHeight();
                    // The falling phase lasts 0.38.
                    if (sizeInner >= 0.0f && localStart < 0.0f) {
                        float fadeIn = sizeInner / 0.38f;
                        // Quadratic in time, so the drop speeds up as it moves from 16.5% to 66.6%
                        // of the height, the level where the droplets start.
                        float y = (0.165f + 0.501f * fadeIn * fadeIn) * height;
                        float x = (0.7072f + 0.0028f * fadeIn) * this.width;
                        canvas.save();
                        canvas.translate(x, y);
                        // Stretches the drop up to 14% taller and 3.5% narrower as it falls.
                        canvas.scale(1 - 0.035f * fadeIn, 1 + 0.14f * fadeIn);
                        // The oval's bottom sits 3% of the drop height below the translated point,
                        // so the bitmap hangs above it.
                        oval.set(-width / 2.0f, -dropHeight * 0.97f, width / 2, dropHeight * 0.03f);
                        // Fades in over the first 0.022 of the fall; sizeInner 0.011 gives alpha
                        // 127.
                        paint.setAlpha((int) (255 * GradientUtils.clamp01(sizeInner / 0.022f)));
                        canvas.drawBitmap(bitmap, null, oval, paint);
                        paint.setAlpha(255);
                        canvas.restore();
                    }
                    // The splash phase lasts 0.28 after landing.
                    if (localStart >= 0.0f && localStart < 0.28f) {
                        float fadeOut = localStart / 0.28f;
                        // Half a sine wave scaled from 0.92 down to 0.54, so droplets rise and
                        // fall once; fadeOut 0.5 gives 0.73.
                        strengthInner = (0.92f - 0.38f * fadeOut) * (float) Math.sin(3.1415927F * fadeOut);
                        int alt = ((StandbyView) host.payload).useLiteMode ? 3 : 5;
                        for (int i = 0; i < alt; i++) {
                            // Size class 0, 1 or 2 repeats every three droplets; larger ones also
                            // fly higher.
                            float phase2 = i % 3;
                            float height2 = (0.0008f * phase2 + 0.0034f) * height;
                            float width2 = (height2 * bitmap.getWidth()) / bitmap.getHeight();
                            float lift = phase2 * 0.58f + 1.7f;
                            float phaseX = i * 0.14f + 0.62f;
                            int dropletFlip = (i % 2 == 1) ? 1 : -1;
                            // The sign alternates with the index and the size grows: -0.34, 0.68,
                            // -1.02 for i = 0..2, spreading droplets to both sides.
                            float angle = dropletFlip * (i + 1) * 0.34f;
                            float centerX = (phaseX * angle * fadeOut + 71) / 100.0f * this.width;
                            // For i 1 at fadeOut 0.5, lift 2.28 times 0.73 raises the droplet to
                            // 64.94% of the height.
                            float centerY = (66.6f - lift * strengthInner) / 100.0f * height;
                            // Opacity falls from 0.66 to 0 over the splash.
                            float weight = (float) Math.pow(1.0f - fadeOut, 1.6f) * 0.66f;
                            canvas.save();
                            canvas.translate(centerX, centerY);
                            // Tilts each droplet 19 degrees per unit of angle.
                            canvas.rotate(angle * 19);
                            oval.set(-width2 / 2.0f, -height2 * 0.68f, width2 / 2, height2 * 0.32f);
                            paint.setAlpha((int) (weight * 255));
                            canvas.drawBitmap(bitmap, null, oval, paint);
                            paint.setAlpha(255);
                            canvas.restore();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResize() {
        // The glow bitmap is requested only while not released, and it comes back through the
        // setter rather than as a return value.
        if (!this.released) {
            CacheKey2 normalKey = (CacheKey2) this.style.bitmapKeys().get(0);
            this.loadScaledBackground(normalKey, 1.08f, new BitmapFieldSetter(this, 1));
        }
        if (this.style == BackgroundStyle.WATER_RIPPLES) {
            // Bitmap size for the drop is its drawn height plus 20%, at least 8; view height 1000
            // gives 61 high and 40 wide.
            int edge = (int) (height * 0.0515f * (1 + 0.2f));
            if (edge < 8) {
                edge = 8;
            }

            host.launchJob(CacheKey2.OPTICAL_DROP, edge * 2 / 3, edge, new BitmapFieldSetter(this, 2));
        }
        // maps each style to its case number
        int[] styleCases = SwitchMaps.BACKGROUND_STYLE;
        // Base gradient for each style case; the two fractions and the stop lists differ from case
        // to case.
        switch (styleCases[this.style.ordinal()]) {
            case 1:
                this.backgroundGradient = GradientUtils
                        .radialGradient(this.width, height, .71f, .28f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#071f2a"), GradientUtils.parseHexColor("#071622"), GradientUtils.parseHexColor("#080f18")}, new float[]{0.0F, .6F, 1.0F});
                break;
            case 2:
                this.backgroundGradient = GradientUtils
                        .radialGradient(this.width, height, .72f, .67f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#132b34"), GradientUtils.parseHexColor("#09171e"), GradientUtils.parseHexColor("#09141a"), GradientUtils.parseHexColor("#081116")}, new float[]{0.0F, .37F, .64F, 1.0F});
                break;
            case 3:
                this.backgroundGradient = GradientUtils
                        .radialGradient(this.width, height, .7f, .64f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#142737"), GradientUtils.parseHexColor("#111827"), GradientUtils.parseHexColor("#0c141e")}, new float[]{0.0F, .48F, 1.0F});
                break;
            default:
                this.backgroundGradient = GradientUtils
                        .radialGradient(this.width, height, .73f, .47f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#1b2947"), GradientUtils.parseHexColor("#111b2d"), GradientUtils.parseHexColor("#0b1421"), GradientUtils.parseHexColor("#0a111a")}, new float[]{0.0F, .35F, .68F, 1.0F});
                break;
        }
        // Only cases 1, 3 and 4 get a highlight; null makes drawBackground skip that layer.
        switch (styleCases[this.style.ordinal()]) {
            case 1:
                this.highlightGradient = GradientUtils
                        .radialGradient(this.width, height, .77f, .35f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#bcb4d737"), 0}, new float[]{0.0F, .39F});
                break;
            case 3:
                this.highlightGradient = GradientUtils
                        .radialGradient(this.width, height, .71f, .51f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#77bebd38"), 0}, new float[]{0.0F, .48F});
                break;
            case 4:
                this.highlightGradient = GradientUtils
                        .radialGradient(this.width, height, .76f, .58f,
                                new int[]{GradientUtils.parseHexColor(
                                        "#b5c7ef50"), 0}, new float[]{0.0F, .39F});
                break;
            default:
                this.highlightGradient = null;
        }
        // WATER_RIPPLES gets its own shade stops and no bottom gradient.
        if (this.style == BackgroundStyle.WATER_RIPPLES) {
            this.shadeGradient = GradientUtils.linearGradient(90, this.width, height, new int[]{GradientUtils
                            .parseHexColor("#07111a94"), GradientUtils.parseHexColor("#07111a36"), 0},
                    new float[]{0.0F, .37F, .64F});
            this.bottomGradient = null;
        } else {
            this.shadeGradient = GradientUtils.linearGradient(90, this.width, height, new int[]{GradientUtils
                            .parseHexColor("#080d17ad"), GradientUtils.parseHexColor("#080d1750"), 0},
                    new float[]{0.0F, .32F, .58F});
            this.bottomGradient = GradientUtils.linearGradient(0, this.width, height, new int[]{GradientUtils
                    .parseHexColor("#070a114c"), 0}, new float[]{0.0F, .55F});
        }
    }
}
