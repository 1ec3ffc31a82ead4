/*
 * Paints one of two animated scenes chosen by variant: drifting, pulsing bokeh discs over a radial
 * backdrop for variant 0, or falling rain streaks with drop ovals over a dimmed background in the
 * other branch. The constructor builds the size-independent paints, sprite layouts and shaders.
 * onResize reads width and height to build the size-dependent gradients and, for bokeh, the
 * sprite bitmaps. drawFrame then draws one frame from motionState.elapsedSeconds, so it relies on
 * onResize having run at the current size. The shared Object fields change type by variant, and
 * each method casts them by variant; release drops only the bokeh bitmaps, which the next
 * onResize rebuilds.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScenePainter extends BaseRenderer {
    /**
     * Background bitmap drawn under both scenes through drawBackground: at alpha 221 with
     * paint for bokeh, and through the dimming basePaint for rain.
     */
    public Bitmap glowBitmap;
    /**
     * Size-dependent gradient rebuilt in onResize and filled over the whole view after the
     * sprites or drops, so it tints them too.
     */
    public LinearGradient topGlow;
    /**
     * Set once; 0 selects the bokeh branches of drawFrame, onResize and release, and 1 selects
     * the rain branch of the constructor.
     */
    public final int variant;
    // Colour palette in the bokeh variant, bottom fade gradient in the rain variant.
    public Object paletteOrFade;
    /**
     * Rain: a bitmap-filtering paint whose colour matrix desaturates and dims the background
     * bitmap. Bokeh: a paint carrying BaseRenderer.BLEND_MODE, whose alpha drawFrame sets for each
     * sprite.
     */
    public final Paint basePaint;
    // Sorted bokeh sprites in the bokeh variant, streak stroke paint in the rain variant.
    public final Object spritesOrStrokePaint;
    // Sprite bitmaps in the bokeh variant, streak gradient in the rain variant.
    public Object bitmapsOrStreakShader;
    // Vignette gradient in the bokeh variant, streak matrix in the rain variant.
    public Object vignetteOrMatrix;
    // Backdrop gradient in the bokeh variant, streak path in the rain variant.
    public Object backdropOrPath;

    public ScenePainter(ValueBox host, int variant) {
        super(host);
        this.variant = variant;
        // Only size-independent state is built here; anything that depends on width or height
        // waits for onResize.
        switch (variant) {
            case 1: {
                // Flag 2 is Paint.FILTER_BITMAP_FLAG, so the scaled background bitmap is sampled
                // smoothly.
                Paint filterPaint = new Paint(2);
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.64f);
                ColorMatrix scaleMatrix = new ColorMatrix();
                // Scaling red, green and blue by 0.63 with alpha kept at 1, post-concatenated
                // after the 0.64 saturation, both greys and darkens the background; a grey channel
                // value of 200 ends up near 126.
                scaleMatrix.setScale(0.63f, 0.63f, 0.63f, 1.0f);
                colorMatrix.postConcat(scaleMatrix);
                filterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                this.basePaint = filterPaint;
                float[][] table = GradientUtils.noiseTable;
                // The gradient runs one unit from y 0 up to y -1; drawFrame stretches it with a
                // local matrix to each streak's length, so one shader serves every drop.
                LinearGradient streakGradient = new LinearGradient(0.0f, 0.0f, 0.0f, -1.0f, GradientUtils.parseHexColor("#bbdef1ff"), GradientUtils.parseHexColor("#749cb600"), Shader.TileMode.CLAMP);
                this.bitmapsOrStreakShader = streakGradient;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; round caps soften both ends of each streak.
                Paint strokePaint = new Paint(1);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                strokePaint.setShader(streakGradient);
                this.spritesOrStrokePaint = strokePaint;
                // One Matrix and one Path are reused by every drop of every frame, so drawing
                // allocates nothing per drop; the Path is rewound before each use.
                this.vignetteOrMatrix = new Matrix();
                this.backdropOrPath = new Path();
                return;
            }
            default: {
                // Eight colours, each with a base RGB in the first three slots and a lighter RGB
                // in the last three; onResize renders one bitmap pair per row, and each sprite
                // picks a row by paletteIndex.
                this.paletteOrFade = new int[][]{
                        {225, 174, 106, 255, 223, 166},
                        {206, 128, 74, 251, 194, 129},
                        {198, 114, 129, 245, 168, 165},
                        {198, 133, 171, 231, 172, 198},
                        {156, 139, 205, 207, 187, 233},
                        {100, 143, 204, 165, 196, 244},
                        {91, 167, 182, 155, 211, 216},
                        {107, 154, 121, 188, 216, 164}
                };
                Paint blendPaint = new Paint(2);
                blendPaint.setXfermode(BaseRenderer.BLEND_MODE);
                this.basePaint = blendPaint;
                // Lite mode uses 28 sprites instead of 53; the same flag halves the sprite bitmap
                // size in onResize.
                int count = ((StandbyView) host.payload).useLiteMode ? 28 : 53;
                // Golden angle in radians.
                float goldenAngle = (float) ((3 - Math.sqrt(5.0)) * Math.PI);
                IndexRange range = PlayerUtils.createIntRange(0, count);
                int capacity = CollectionUtils3.sizeOrDefault(range, 10);
                ArrayList<BokehSprite> list = new ArrayList<>(capacity);
                Iterator iterator = range.iterator();
                while (((IndexIterator) iterator).hasNext) {
                    int next = ((IndexIterator) iterator).nextInt();
                    // Sprite n always takes row n of GradientUtils.noiseTable, so each sprite's
                    // random traits are tied to its index.
                    float[] values = GradientUtils.noiseTable[next];
                    // Stepping by 5 and adding floor(5 * values[4]) spreads neighbours across the
                    // palette; sprite 3 with values[4] of 0.5 gets (15 + 2) % 8 = 1.
                    int paletteIndex = (next * 5 + (int) (float) Math.floor(5 * values[4])) % ((int[][]) this.paletteOrFade).length;
                    int kind;
                    // Every ninth index (0, 9, 18 and so on) is kind 2, the other multiples of 3
                    // are kind 0, and the remaining six in nine are kind 1.
                    if (next % 9 == 0) {
                        kind = 2;
                    } else if (next % 3 == 0) {
                        kind = 0;
                    } else {
                        kind = 1;
                    }
                    float position = next;
                    // Each sprite turns one golden angle further than the last, perturbed by
                    // values[0], so consecutive indices land far apart around the centre.
                    float angle = StringFormat.wave(values[0], 0.5f, 0.49f, position * goldenAngle);
                    // The square root spreads sprites evenly by area rather than by distance: with
                    // 53 sprites, index 0 gives about 0.10 and index 52 about 0.996.
                    float spread = (float) Math.sqrt((position + 0.58f) / count);
                    float radius = Bits.lerpScale(values[1], 0.14f, 0.94f, spread);
                    float size;
                    // For table values between 0 and 1, kind 1 half-extents range from 10 to 35,
                    // kind 2 from 28 to 76 and kind 0 from 3 to 14, in scaled canvas units.
                    if (kind == 1) {
                        size = 25.0f * values[2] + 10.0f;
                    } else if (kind == 2) {
                        size = 28.0f + 48.0f * values[1];
                    } else {
                        size = 11.0f * values[2] + 3.0f;
                    }
                    float alpha;
                    if (kind == 1) {
                        alpha = values[3] * 0.41f + 0.53f;
                    } else if (kind == 2) {
                        alpha = values[3] * 0.22f + 0.43f;
                    } else {
                        alpha = values[3] * 0.43f + 0.39f;
                    }
                    // Wobble spans -0.8 to 0.8 and phase a full turn, so sprites sway and pulse
                    // out of step with each other.
                    float wobble = (values[4] - 0.5f) * 1.6f;
                    float phase = values[5] * 6.2831855f;
                    list.add(new BokehSprite(angle, radius, kind, size, alpha, wobble, phase, paletteIndex));
                }
                // drawFrame draws sprites in this sorted order, so later entries paint over
                // earlier ones.
                this.spritesOrStrokePaint = CollectionUtils.sortedWith(list, new ComparatorFactory(5));
                return;
            }
        }
    }

    @Override
    public void release() {
        // Only the bokeh bitmaps are dropped; drawFrame then skips the sprite layer and the
        // closing gradients until onResize sees the null and renders them again.
        switch (this.variant) {
            case 0:
                this.bitmapsOrStreakShader = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void drawFrame(Canvas canvas, MotionState motionState) {
        int variant = this.variant;
        Object content = this.spritesOrStrokePaint;
        RectF rect = this.rect;
        switch (variant) {
            case 0: {
                float[][] table = GradientUtils.noiseTable;
                // The backdrop gradient and the bitmaps come from onResize, so this branch needs
                // it to have run at the current size.
                RadialGradient backdrop = (RadialGradient) this.backdropOrPath;
                float width = this.width;
                float height = this.height;
                Paint paint = this.paint;
                GradientUtils.fillRectWithShader(canvas, paint, backdrop, width, height);
                // The background is drawn at alpha 221, and the shared paint is set back to
                // 255 before the later fills use it.
                paint.setAlpha(221);
                BaseRenderer.drawBackground(this, canvas, this.glowBitmap, paint, 0.0f, 0.0f, 0.0f, 120);
                paint.setAlpha(255);
                Bitmap[][] bitmaps = (Bitmap[][]) this.bitmapsOrStreakShader;
                if (bitmaps != null) {
                    // One full pulse and sway cycle takes 10.8 seconds of motionState.elapsedSeconds;
                    // at 5.4 seconds, cycle is pi.
                    float cycle = motionState.elapsedSeconds * 6.2831855f / 10.8f;
                    canvas.save();
                    // All sprite positions below are in a fixed coordinate space that scaleX and
                    // scaleY map to the view size.
                    canvas.scale(scaleX(), scaleY());
                    for (BokehSprite sprite : (List<BokehSprite>) content) {
                        // pulse rises from 0 to 1 and back once per cycle, shifted by each
                        // sprite's phase.
                        float pulse = (1.0f - (float) Math.cos(sprite.phase + cycle)) / 2.0f;
                        float[][] loopTable = GradientUtils.noiseTable;
                        float reachScale = GradientUtils.smoothStep(pulse) * 0.85f + 0.23f;
                        double swayAngle = cycle + sprite.wobble;
                        float sway = (float) Math.sin(swayAngle) * 0.104f;
                        // A per-sprite sway of up to 0.104 rad and a shared slower one of up to
                        // 0.052 rad add up, so the angle moves by at most 0.156 rad.
                        float totalSway = (float) Math.sin(cycle * 0.45f) * 0.052f + sway;
                        double angle = sprite.angle + totalSway;
                        float cos = (float) Math.cos(angle);
                        float sin = (float) Math.sin(angle);
                        // reach is the distance from the centre to the edge of a box with
                        // half-extents 489.6 by 270 along the current angle. At angle 0 it is
                        // min(489.6, 270 / 0.001) = 489.6, and the 0.001 floor stops a zero cosine
                        // or sine from dividing by zero.
                        float reach = Math.min(489.59998f / Math.max(0.001f, Math.abs(cos)),
                                270.0f / Math.max(0.001f, Math.abs(sin)));
                        // The sprite sits at the box centre (489.6, 275.4) plus the scaled reach,
                        // then drifts up to 12 units horizontally and 9 vertically on slower
                        // periods.
                        float x = 12.0f * (float) Math.sin(0.47f * cycle + sprite.wobble)
                                + (cos * reach * sprite.radius * reachScale + 489.59998f);
                        float y = 9.0f * (float) Math.cos(0.54f * cycle + sprite.wobble)
                                + (sin * reach * sprite.radius * reachScale + 275.4f);
                        float size = Bits.lerpScale(pulse, 0.3f, 0.74f, sprite.size);
                        float dx = x - 480.0f;
                        float dy = y - 270.0f;
                        // Sprites keep full width within a normalised distance of 0.3 from (480,
                        // 270) and narrow to 62 percent at 1.08 and beyond; at a distance of 0.69
                        // the factor is 1 - 0.5 * 0.38 = 0.81.
                        float squash = 1.0f
                                - GradientUtils.clamp01(((float) Math.hypot(dx / 480.0f, dy / 270.0f) - 0.3f) / 0.78f) * 0.38f;
                        float alpha = Bits.lerpScale(pulse, 0.28f, 0.65f, sprite.alpha);
                        float fade = ((float) Math.sin(swayAngle) * 0.09f + 0.91f) * alpha;
                        canvas.save();
                        canvas.translate(x, y);
                        // Rotating by the direction from that point turns the local x axis
                        // outward, so the squash narrows each sprite along its radius.
                        canvas.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
                        // fade adds a flicker of up to 9 percent; clamping keeps the paint alpha
                        // within 0 to 255.
                        int paintAlpha = (int) (GradientUtils.clamp01(fade) * 255);
                        Paint spritePaint = this.basePaint;
                        spritePaint.setAlpha(paintAlpha);
                        float negativeSize = -size;
                        rect.set(negativeSize * squash, negativeSize, squash * size, size);
                        // Kind 1 sprites use the hard disc with a rim (style 0); kinds 0 and 2 use
                        // the soft disc (style 1).
                        canvas.drawBitmap(bitmaps[sprite.paletteIndex][sprite.kind != 1 ? 1 : 0], null, rect, spritePaint);
                        canvas.restore();
                    }
                    canvas.restore();
                    float[][] tailTable = GradientUtils.noiseTable;
                    // The vignette and top glow cover the unscaled view and are drawn only when
                    // the bitmaps exist.
                    GradientUtils.fillRectWithShader(canvas, paint, (RadialGradient) this.vignetteOrMatrix, this.width, this.height);
                    GradientUtils.fillRectWithShader(canvas, paint, this.topGlow, this.width, this.height);
                }
                return;
            }
            default: {
                // Every shared field is cast to its rain type here; the shader, matrix and path
                // are reused for every drop.
                Shader streakShader = (LinearGradient) this.bitmapsOrStreakShader;
                Matrix matrix = (Matrix) this.vignetteOrMatrix;
                Path path = (Path) this.backdropOrPath;
                Paint strokePaint = (Paint) content;
                float[][] table = GradientUtils.noiseTable;
                canvas.drawColor(GradientUtils.parseHexColor("#08151c"));
                // The background bitmap goes through basePaint, so it appears desaturated and
                // dimmed.
                BaseRenderer.drawBackground(this, canvas, this.glowBitmap, this.basePaint, 0.0f, 0.0f, 1.025f, 56);
                canvas.save();
                canvas.scale(scaleX(), scaleY());
                // Lite mode draws 27 drops instead of 62.
                int count = ((StandbyView) this.host.payload).useLiteMode ? 27 : 62;
                float time = motionState.elapsedSeconds;
                int index = 0;
                Paint dropPaint;
                // dropPaint is assigned before the break test, so it holds paint after the
                // loop, where the closing fills use it.
                while (true) {
                    dropPaint = paint;
                    if (index >= count) {
                        break;
                    }
                    float[][] loopTable = GradientUtils.noiseTable;
                    float[] values = GradientUtils.noiseTable[index];
                    float seedX = values[0];
                    float seedY = values[1];
                    float scale = values[2];
                    float fallRate = values[3];
                    float curve = values[4];
                    float shade = values[5];
                    // Each drop cycles through progress 0 to 1 and wraps by the remainder. For
                    // fallRate between 0 and 1 its rate is 0.05 to 0.18 per unit of time. fallRate
                    // 0.5, time 10 and seedY 0.2 give 1.35 % 1 = 0.35, so top is 696 * 0.35 - 78 =
                    // 165.6.
                    float progress = ((fallRate * 0.13f + 0.05f) * time + seedY) % 1.0f;
                    float top = 696.0f * progress - 78.0f;
                    float baseX = StringFormat.wave(progress, 0.5f, 12.0f, seedX * 898.0f + 33.0f);
                    float x = (float) Math.sin(0.2f * time + index) * 3.4f + baseX;
                    float dropSize = 2.65f * scale + 1.1f;
                    float length = 42.0f * scale + 12.0f;
                    // Scaling y by length maps the unit gradient from 0 to -1 onto 0 to -length,
                    // and the translation moves it to top, so the colour runs exactly along the
                    // streak path drawn below.
                    matrix.setScale(1.0f, length);
                    matrix.postTranslate(0.0f, top);
                    streakShader.setLocalMatrix(matrix);
                    strokePaint.setShader(streakShader);
                    // Streak alpha ranges from 0.28 to 0.68 of full as shade goes from 0 to 1.
                    strokePaint.setAlpha((int) ((0.4f * shade + 0.28f) * 255));
                    strokePaint.setStrokeWidth(scale * 1.15f + 0.72f);
                    path.rewind();
                    path.moveTo(x, top);
                    // The streak curves up from the head at (x, top) to a tail length units above,
                    // shifted sideways by 4 * curve - 2, which is at most 2 units either way for
                    // curve between 0 and 1.
                    float endX = curve * 4 + x - 2;
                    path.quadTo(endX, top - 0.46f * length, endX, top - length);
                    canvas.drawPath(path, strokePaint);
                    // A darker shadow oval slightly right of and below the head is drawn first,
                    // then the lighter head oval on top of it.
                    dropPaint.setColor(GradientUtils.parseHexColor("#08161f78"));
                    float shadowX = 0.55f + x;
                    float shadowHalfWidth = 0.76f * dropSize;
                    float shadowY = top + 0.95f;
                    float shadowHalfHeight = 1.23f * dropSize;
                    rect.set(shadowX - shadowHalfWidth, shadowY - shadowHalfHeight, shadowX + shadowHalfWidth, shadowY + shadowHalfHeight);
                    canvas.drawOval(rect, dropPaint);
                    dropPaint.setColor(GradientUtils.packArgb(shade * 0.36f + 0.15f, 210, 233, 238));
                    float dropX = x - 0.26f;
                    float dropHalfWidth = 0.49f * dropSize;
                    float dropY = top - 0.45f;
                    float dropHalfHeight = dropSize * 0.92f;
                    rect.set(dropX - dropHalfWidth, dropY - dropHalfHeight, dropX + dropHalfWidth, dropY + dropHalfHeight);
                    canvas.drawOval(rect, dropPaint);
                    index++;
                }
                // -16777216 is opaque black as packed ARGB; resetting the shared paint stops
                // the last drop's translucent colour from carrying into the gradient fills.
                dropPaint.setColor(-16777216);
                canvas.restore();
                float[][] tailTable = GradientUtils.noiseTable;
                // Both gradients cover the whole unscaled view because they come after restore.
                GradientUtils.fillRectWithShader(canvas, dropPaint, this.topGlow, this.width, this.height);
                GradientUtils.fillRectWithShader(canvas, dropPaint, (LinearGradient) this.paletteOrFade, this.width, this.height);
                return;
            }
        }
    }

    @Override
    public final void onResize() {
        switch (this.variant) {
            // The gradients are rebuilt on every call at the current size, while the sprite
            // bitmaps persist until release.
            case 0: {
                int[][] palette = (int[][]) this.paletteOrFade;
                BaseRenderer.loadBackground(this, CacheKey2.OPTICAL_BOKEH, new ActionDispatcher3(4, this));
                // Bitmaps are rendered only when absent, which means on the first call and on the
                // first call after release.
                if ((Bitmap[][]) this.bitmapsOrStreakShader == null) {
                    // Lite mode renders 128-pixel bitmaps instead of 256; the canvas scale below
                    // lets both share the same 256-unit drawing code, so at 128 everything is
                    // drawn at half size.
                    int size = ((StandbyView) this.host.payload).useLiteMode ? 128 : 256;
                    int length = palette.length;
                    Bitmap[][] bitmaps = new Bitmap[length][];
                    // One pair per palette row: index 0 is the hard disc with a rim and index 1
                    // the soft disc, matching the choice by sprite kind in drawFrame.
                    for (int paletteIndex = 0; paletteIndex < length; paletteIndex++) {
                        Bitmap[] pair = new Bitmap[2];
                        for (int style = 0; style < 2; style++) {
                            int[] colors = palette[paletteIndex];
                            boolean soft = style == 1;
                            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            float scale = size / 256.0f;
                            canvas.scale(scale, scale);
                            Paint paint = new Paint(1);
                            int red = colors[0];
                            int green = colors[1];
                            int blue = colors[2];
                            int lightRed = colors[3];
                            int lightGreen = colors[4];
                            int lightBlue = colors[5];
                            float centerAlpha = soft ? 0.17f : 0.09f;
                            float[][] table = GradientUtils.noiseTable;
                            // The halo keeps the centre alpha flat out to about a fifth of its
                            // radius, then falls through 0.12 and 0.055 to nothing at 126 units,
                            // just inside the 128-unit half-width.
                            int[] haloColors = {
                                    GradientUtils.packArgb(centerAlpha, red, green, blue),
                                    GradientUtils.packArgb(soft ? 0.17f : 0.09f, red, green, blue),
                                    GradientUtils.packArgb(0.12f, red, green, blue),
                                    GradientUtils.packArgb(0.055f, red, green, blue),
                                    GradientUtils.packArgb(0.0f, red, green, blue)};
                            float[] haloStops = {0.0f, 0.1984127f, 0.62f, 0.88f, 1.0f};
                            Shader.TileMode mode = Shader.TileMode.CLAMP;
                            paint.setShader(new RadialGradient(128.0f, 128.0f, 126.0f, haloColors, haloStops, mode));
                            canvas.drawRect(0.0f, 0.0f, 256.0f, 256.0f, paint);
                            // The soft disc nearly fills the bitmap at radius 123; the hard disc
                            // stops at 100, leaving the halo visible around it.
                            float discRadius = soft ? 123.0f : 100.0f;
                            int[] discColors;
                            float[] discStops;
                            if (soft) {
                                discColors = new int[]{
                                        GradientUtils.packArgb(0.59f, lightRed, lightGreen, lightBlue),
                                        GradientUtils.packArgb(0.32f, red, green, blue),
                                        GradientUtils.packArgb(0.15f, red, green, blue),
                                        GradientUtils.packArgb(0.0f, red, green, blue)};
                                discStops = new float[]{0.0f, 0.57f, 0.84f, 1.0f};
                            } else {
                                // The hard disc brightens back to the lighter colour at 0.92 of
                                // its radius before fading out, which gives it a bright edge band.
                                discColors = new int[]{
                                        GradientUtils.packArgb(0.53f, lightRed, lightGreen, lightBlue),
                                        GradientUtils.packArgb(0.43f, red, green, blue),
                                        GradientUtils.packArgb(0.37f, red, green, blue),
                                        GradientUtils.packArgb(0.47f, lightRed, lightGreen, lightBlue),
                                        GradientUtils.packArgb(0.2f, red, green, blue),
                                        GradientUtils.packArgb(0.0f, red, green, blue)};
                                discStops = new float[]{0.0f, 0.57f, 0.84f, 0.92f, 0.967f, 1.0f};
                            }
                            // The gradient centre at (124, 123) lies 4 and 5 units up and left of
                            // the circle centre, so the lighter core sits off-centre.
                            paint.setShader(new RadialGradient(124.0f, 123.0f, discRadius, discColors, discStops, mode));
                            canvas.drawCircle(128.0f, 128.0f, discRadius, paint);
                            if (!soft) {
                                int[] rimColors = {
                                        GradientUtils.packArgb(0.29f, lightRed, lightGreen, lightBlue),
                                        GradientUtils.packArgb(0.06f, lightRed, lightGreen, lightBlue),
                                        GradientUtils.packArgb(0.15f, lightRed, lightGreen, lightBlue)};
                                float[] rimStops = {0.0f, 0.43f, 1.0f};
                                // The rim is a 1.7-wide stroke at radius 91 with a diagonal
                                // gradient that is dimmest about 0.43 of the way from top-left to
                                // bottom-right.
                                paint.setShader(new LinearGradient(24.0f, 24.0f, 220.0f, 226.0f, rimColors, rimStops, mode));
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeWidth(1.7f);
                                canvas.drawCircle(128.0f, 128.0f, 91.0f, paint);
                            }
                            pair[style] = bitmap;
                        }
                        bitmaps[paletteIndex] = pair;
                    }
                    this.bitmapsOrStreakShader = bitmaps;
                }
                float[][] table = GradientUtils.noiseTable;
                // These gradients depend on width and height, which is why they are built here
                // rather than in the constructor.
                this.backdropOrPath = GradientUtils.radialGradient(this.width, this.height, 0.83f, 0.31f,
                        new int[]{GradientUtils.parseHexColor("#332239"), GradientUtils.parseHexColor("#1b1928"), GradientUtils.parseHexColor("#151722"), GradientUtils.parseHexColor("#111418")},
                        new float[]{0.0f, 0.37f, 0.67f, 1.0f});
                this.vignetteOrMatrix = GradientUtils.radialGradient(this.width, this.height, 0.16f, 0.72f, new int[]{GradientUtils.parseHexColor("#0c101a59"), 0}, new float[]{0.0f, 0.43f});
                this.topGlow = GradientUtils.linearGradient(0, this.width, this.height, new int[]{GradientUtils.parseHexColor("#100c1941"), 0}, new float[]{0.0f, 0.66f});
                return;
            }
            default: {
                // Rain has no bitmaps of its own; it only loads the scaled background and rebuilds
                // its two full-view gradients for the current size.
                loadScaledBackground(CacheKey2.RAINFOREST, 1.03f, new ActionDispatcher3(26, this));
                float[][] table = GradientUtils.noiseTable;
                this.topGlow = GradientUtils.linearGradient(0, this.width, this.height, new int[]{GradientUtils.parseHexColor("#06141dd7"), 0}, new float[]{0.0f, 0.7f});
                this.paletteOrFade = GradientUtils.linearGradient(90, this.width, this.height, new int[]{GradientUtils.parseHexColor("#08151c5e"), 0}, new float[]{0.0f, 0.66f});
                return;
            }
        }
    }
}
