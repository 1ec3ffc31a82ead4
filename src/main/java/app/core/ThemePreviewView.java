/*
 * Draws a looping animated preview of one PreviewStyle: a 16:9 rounded card with an icon block, a
 * row of coloured tiles that ends in a grid tile, and motion specific to the style, with a caption
 * strip underneath. A repeating 0-to-1 ValueAnimator runs only while the view is attached and
 * visible. onDraw reads progress through smoothstep windows to place everything and hands the tile
 * row to drawBars. drawIcon, drawBars and onDraw share the three Paints and the single scratch
 * RectF bounds, so each step sets bounds right before it draws.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.graphics.ColorUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class ThemePreviewView extends View {
    public final PreviewStyle style;
    public final int accentColor;
    /**
     * Requested tile count; FIXED clamps it to 1..10, AUTO to 3..10, and DOWN_ALL_APPS ignores it.
     */
    public final int count;
    /**
     * Caption texts indexed by animation phase; an empty list draws no caption, and a short list
     * repeats its last entry.
     */
    public final List labels;
    /**
     * Pixels per dp, so the 12dp card corner becomes 24px at density 2.
     */
    public final float density;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    /**
     * Scratch rectangle shared by every draw step; its contents are only valid until the next set
     * call.
     */
    public final RectF bounds;
    /**
     * Tile colours; tile i uses palette[i % palette.length], so with 11 entries the twelfth tile
     * reuses the first colour.
     */
    public final int[] palette;
    /**
     * Animation phase read by smoothstep and onDraw; every phase threshold assumes it lies in
     * 0..1.
     */
    public float progress;
    public final ValueAnimator animator;

    public ThemePreviewView(PersonalizeActivity context, PreviewStyle style, int accentColor, int count,
            List labels) {
        super(context);
        this.style = style;
        this.accentColor = accentColor;
        this.count = count;
        this.labels = labels;
        this.density = getResources().getDisplayMetrics().density;
        this.fillPaint = new Paint(1);
        Paint stroke = new Paint(1);
        stroke.setStyle(Paint.Style.STROKE);
        this.strokePaint = stroke;
        Paint text = new Paint(1);
        text.setColor(-1);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = text;
        this.bounds = new RectF();
        this.palette = new int[] {
                -1096636, -12877066, -14498466, -680437,
                -5745161, -16337196, -1292135, -8074218,
                -429290, -10262799, -15419226
        };
        // Runs 0 to 1 endlessly (repeat count -1) at constant speed; only the loop length depends
        // on style, and any unlisted style throws UnknownStateException.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        switch (style) {
            case FIXED:
                anim.setDuration(3000L);
                break;
            case AUTO:
                anim.setDuration(3200L);
                break;
            case DOWN_ALL_APPS:
                anim.setDuration(3600L);
                break;
            default:
                throw new UnknownStateException();
        }
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new AnimatorUpdateDispatcher(1, this));
        this.animator = anim;
    }

    /**
     * Returns 0 before the window, 1 after it and an S-curve between: for window 0.3 to 0.55 and
     * progress 0.425, t = 0.5 and the result is 0.5*0.5*(3-1) = 0.5. Subtracting a later window
     * from an earlier one gives a rise, hold and fall, and start and end must differ.
     */
    public float smoothstep(float start, float end) {
        float t = PlayerUtils.clampFloat((progress - start) / (end - start), 0.0F, 1.0F);
        return t * t * (3 - 2 * t);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the 16:9 card plus 28dp for the caption: width 1600 at density 2 gives 900 +
        // 56 = 956 px.
        int height = (int) (width * 9.0F / 16.0F + 28.0F * density);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        ValueAnimator anim = animator;
        // The isStarted check avoids calling start on a running animator on each visible callback.
        if (isVisible && isAttachedToWindow()) {
            if (!anim.isStarted())
                anim.start();
        } else {
            anim.cancel();
        }
    }

    /**
     * Draws a rounded block over 6–34% of the width and 30–46% of the height, with a thinner bar
     * below it at half the alpha (255 gives 127).
     */
    public void drawIcon(Canvas canvas, float w, float h, int alpha) {
        int color = UiHelper.withAlpha(-1, alpha);
        Paint fill = fillPaint;
        fill.setColor(color);
        float left = 0.06F * w;
        bounds.set(left, h * 0.3F, w * 0.34F, h * 0.46F);
        float cr = 4.0F * density;
        canvas.drawRoundRect(bounds, cr, cr, fill);
        fill.setColor(UiHelper.withAlpha(-1, alpha / 2));
        bounds.set(left, h * 0.51F, w * 0.3F, h * 0.55F);
        float cr2 = 2.0F * density;
        canvas.drawRoundRect(bounds, cr2, cr2, fill);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        // Card height comes from the width, not getHeight, so the extra 28dp that was measured
        // stays free for the caption.
        float h = w * 9.0F / 16.0F;
        RectF rect = bounds;
        rect.set(0.0F, 0.0F, w, h);
        Paint fill = fillPaint;
        fill.setColor(-16052192);
        float cr = 12.0F * density;
        canvas.drawRoundRect(rect, cr, cr, fill);
        fill.setColor(UiHelper.withAlpha(accentColor, 48));
        canvas.drawCircle(w * 0.85F, h * 0.15F, w * 0.35F, fill);
        // Clips the scenes to the card so sliding tiles and the rising drawer stay inside it;
        // restore drops the clip before the border and caption.
        canvas.save();
        canvas.clipRect(0.0F, 0.0F, w, h);
        int[] palette = this.palette;
        Paint stroke = strokePaint;
        Paint text = textPaint;
        switch (style) {
            case FIXED: {
                // FIXED: tiles 1 and 2 trade places.
                int visibleCount = PlayerUtils.clampInt(count, 1, 10);
                IndexRange range = PlayerUtils.createIntRange(0, visibleCount);
                ArrayList colors = new ArrayList(CollectionUtils3.sizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntRangeIterator) iterator).hasNext)
                    colors.add(Integer.valueOf(palette[((IntRangeIterator) iterator).nextInt() % palette.length]));
                ArrayList bars = new ArrayList(colors);
                drawIcon(canvas, w, h, 255);
                // t rises over progress 0.3–0.55, holds, and falls back over 0.8–0.95.
                float t = PlayerUtils.clampFloat(smoothstep(0.3F, 0.55F) - smoothstep(0.8F, 0.95F), 0.0F, 1.0F);
                float[] offsets = new float[visibleCount + 1];
                // Offsets are in slot units: with 3 or more tiles, tile 1 moves right by t and
                // tile 2 left by t, so they have swapped at t = 1; with 1 or 2 tiles min equals
                // max and nothing moves.
                int min = Math.min(1, visibleCount - 1);
                int max = Math.min(min + 1, visibleCount - 1);
                if (min != max) {
                    offsets[min] = t;
                    offsets[max] = -t;
                }
                // The highlight passes from tile 1 to tile 2 once they are more than halfway
                // across, and flag 256 still draws the corner dots.
                drawBars(this, canvas, w, h, bars, t > 0.5F ? max : min, 0.0F, 255, offsets, null, 256);
                break;
            }
            case AUTO: {
                int visibleCount = PlayerUtils.clampInt(count, 3, 10);
                IndexRange range = PlayerUtils.createIntRange(0, visibleCount);
                ArrayList colors = new ArrayList(CollectionUtils3.sizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntRangeIterator) iterator).hasNext)
                    colors.add(Integer.valueOf(palette[((IntRangeIterator) iterator).nextInt() % palette.length]));
                // The floating tile takes the palette colour after the last row tile, e.g.
                // palette[5] for 5 tiles.
                int color = palette[visibleCount % palette.length];
                drawIcon(canvas, w, h, 255);
                float t = PlayerUtils.clampFloat(smoothstep(0.3F, 0.65F) - smoothstep(0.9F, 1.0F), 0.0F, 1.0F);
                float[] offsets = new float[visibleCount + 1];
                // Every row tile shifts right by t slots, the grid slot (index visibleCount) stays
                // put, and the last row tile fades with 1-t.
                for (int i = 0; i < offsets.length; i++)
                    offsets[i] = i < visibleCount ? t : 0.0F;
                float[] alphas = new float[offsets.length];
                for (int i = 0; i < alphas.length; i++)
                    alphas[i] = i == visibleCount - 1 ? 1.0F - t : 1.0F;
                // activeIndex -5 lies at least 5 slots from every tile, so none is enlarged or
                // outlined; flag 512 hides the corner dots.
                drawBars(this, canvas, w, h, colors, -5, 0.0F, 255, offsets, alphas, 512);
                // Repeats the drawBars layout for visibleCount tiles, so x1 is the centre of slot
                // 0 and y1 = 0.8h its vertical centre; a change to the drawBars geometry must be
                // mirrored here.
                float cellSize = Math.min(h * 0.13F, 0.82F * w / (offsets.length * 1.35F));
                float gap = cellSize * 0.35F;
                float barsW = cellSize * 0.8F + (visibleCount * gap + offsets.length * cellSize);
                float barLeft = (w - barsW) / 2.0F;
                float pad = cellSize * 0.4F;
                float x1 = barLeft + pad + cellSize / 2.0F;
                float xEnd = w * 0.8F;
                float lx = StringFormat.interpolate(x1, xEnd, t, xEnd);
                float y1 = h * 0.8F;
                float yEnd = h * 0.3F;
                float ly = StringFormat.interpolate(y1, yEnd, t, yEnd);
                // Oscillates by ±0.12 at progress*40 radians, about 6.4 cycles per loop.
                float pulse = (float) Math.sin(progress * 40.0F) * 0.12F;
                // The factor (1.6 - 0.6t) shrinks the tile from 1.6 cells at t = 0 to 1 cell at t
                // = 1, and the pulse term scales it further.
                float s = (1.6F - 0.6F * t) * cellSize * StringFormat.interpolate(1.0F, t, pulse, 1.0F);
                fill.setColor(color);
                float hs = s / 2.0F;
                rect.set(lx - hs, ly - hs, lx + hs, ly + hs);
                float cr2 = s * 0.24F;
                canvas.drawRoundRect(rect, cr2, cr2, fill);
                stroke.setColor(-1);
                stroke.setStrokeWidth(2.0F * density);
                canvas.drawRoundRect(rect, cr2, cr2, stroke);
                break;
            }
            case DOWN_ALL_APPS: {
                // DOWN_ALL_APPS always shows 6 tiles and indexes the palette without modulo, which
                // stays in range while 6 does not exceed the palette length.
                int visibleCount = 6;
                IndexRange range = PlayerUtils.createIntRange(0, visibleCount);
                ArrayList colors = new ArrayList(CollectionUtils3.sizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntRangeIterator) iterator).hasNext)
                    colors.add(Integer.valueOf(palette[((IntRangeIterator) iterator).nextInt()]));
                // The button pulse p1 rises over 0.25–0.32 and falls over 0.36–0.42; p2 ramps over
                // 0.4–0.55, and chevronExit undoes the scene over 0.88–1.0.
                float p1 = smoothstep(0.25F, 0.32F) - smoothstep(0.36F, 0.42F);
                float p2 = smoothstep(0.4F, 0.55F);
                float chevronExit = smoothstep(0.88F, 1.0F);
                // The icon and the row fade as p2 rises and return as chevronExit rises: p2 = 1
                // with chevronExit = 0.5 gives alpha 127.
                float homeAlpha = PlayerUtils.clampFloat(1 - p2 + chevronExit, 0.0F, 1.0F);
                drawIcon(canvas, w, h, (int) (homeAlpha * 255));
                // The row slides down by up to 0.35h and back; flag 896 discards offsets and
                // alphas and hides the dots, and activeIndex 2 highlights the third tile.
                float scrollY = h * 0.35F * PlayerUtils.clampFloat(p2 - chevronExit, 0.0F, 1.0F);
                drawBars(this, canvas, w, h, colors, 2, scrollY, (int) (homeAlpha * 255), null, null, 896);
                // m is how far the drawer is open, rising over 0.45–0.66 and closed again by
                // chevronExit.
                float m = PlayerUtils.clampFloat(smoothstep(0.45F, 0.66F) - chevronExit, 0.0F, 1.0F);
                if (m > 0.0F) {
                    // drawerTop moves from h (below the clip) at m = 0 to 0.08h at m = 1; m = 0.5
                    // gives 0.54h.
                    float drawerTop = h * (1.0F - m) + 0.08F * h * m;
                    fill.setColor(UiHelper.withAlpha(-15656921, (int) (240 * m)));
                    // A bottom edge at h + cr puts the lower rounded corners below the clip, so
                    // only the top corners show round.
                    bounds.set(0.0F, drawerTop, w, h + cr);
                    canvas.drawRoundRect(bounds, cr, cr, fill);
                    fill.setColor(UiHelper.withAlpha(-1, (int) (220 * m)));
                    bounds.set(w * 0.06F, drawerTop + 0.06F * h, w * 0.3F, drawerTop + 0.11F * h);
                    float cr4 = 3.0F * density;
                    canvas.drawRoundRect(bounds, cr4, cr4, fill);
                    // 3 rows by 6 columns spanning 88% of the width, each tile 0.86 cells wide and
                    // 0.62 cells tall with 0.12-cell row gaps; colours wrap, so index 17 uses
                    // palette[6].
                    float cellSize = w * 0.88F / 6;
                    float gap = 0.12F * cellSize;
                    float cellH = 0.62F * cellSize;
                    float left = 0.06F * w;
                    float top = drawerTop + 0.18F * h;
                    for (int row = 0; row < 3; row++) {
                        for (int col = 0; col < 6; col++) {
                            int idx = row * 6 + col;
                            float cx = col * cellSize + left;
                            float cy = top + (cellH + gap) * row;
                            fill.setColor(UiHelper.withAlpha(palette[idx % palette.length], (int) (230 * m)));
                            bounds.set(cx, cy, cx + 0.86F * cellSize, cy + cellH);
                            float cr6 = 5.0F * density;
                            canvas.drawRoundRect(bounds, cr6, cr6, fill);
                        }
                    }
                }
                // The round button at bottom-right has radius 0.11h, swells to 1.15 times during
                // the p1 pulse, and its fill is blended by p1 with accentColor.
                float r = h * 0.11F;
                float cx = w - r * 1.5F;
                float cy = h - r * 1.5F;
                fill.setColor(ColorUtils.blendARGB(1442840575, accentColor, p1));
                canvas.drawCircle(cx, cy, r * (1.0F + 0.15F * p1), fill);
                text.setTextSize(1.1F * r);
                text.setColor(p1 > 0.5F ? -1 : -570425345);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                String arrow = "↓";
                // The arrow is centred horizontally by half its measured width and lowered 0.38r,
                // since drawText places text by its baseline.
                canvas.drawText(arrow, cx - text.measureText(arrow) / 2.0F, cy + r * 0.38F, text);
                break;
            }
            default:
                throw new UnknownStateException();
        }
        canvas.restore();
        stroke.setColor(872415231);
        stroke.setStrokeWidth(1.5F * density);
        rect.set(0.0F, 0.0F, w, h);
        canvas.drawRoundRect(rect, cr, cr, stroke);
        List labels = this.labels;
        String label;
        if (labels.isEmpty()) {
            label = null;
        } else {
            int index;
            // FIXED and AUTO move to the second caption at progress 0.3, when their tiles start
            // moving; DOWN_ALL_APPS switches at 0.25 and 0.42, the bounds of its button pulse.
            switch (style) {
                case FIXED:
                    index = progress < 0.3F ? 0 : 1;
                    break;
                case AUTO:
                    index = progress < 0.3F ? 0 : 1;
                    break;
                case DOWN_ALL_APPS:
                    if (progress < 0.25F) {
                        index = 0;
                    } else if (progress < 0.42F) {
                        index = 1;
                    } else {
                        index = 2;
                    }
                    break;
                default:
                    throw new UnknownStateException();
            }
            // The index is capped, so with 2 labels DOWN_ALL_APPS shows entry 1 from progress 0.25
            // to the end of the loop.
            int last = labels.size() - 1;
            if (index > last) {
                index = last;
            }
            label = (String) ListUtils.getOrNull(index, labels);
        }
        if (label != null) {
            text.setTextSize(13.0F * density);
            text.setColor(-855638017);
            text.setTypeface(Typeface.DEFAULT);
            // The baseline at h + 20dp falls inside the 28dp strip that onMeasure added.
            canvas.drawText(label, 4.0F * density, h + 20.0F * density, text);
        }
    }

    /**
     * Draws colors.size() coloured tiles plus one trailing grid tile on a pill-shaped track
     * centred horizontally at 0.8h + yOffset. Bits of defaultFlags override arguments: 0x80
     * discards offsets, 0x100 discards alphas, and 0x200 hides the corner dot on coloured tiles.
     */
    public static void drawBars(ThemePreviewView self, Canvas canvas, float w, float h,
            ArrayList colors, int activeIndex, float yOffset, int alpha, float[] offsets,
            float[] alphas, int defaultFlags) {
        if ((defaultFlags & 0x80) != 0)
            offsets = null;
        if ((defaultFlags & 0x100) != 0)
            alphas = null;
        boolean showCheck = (defaultFlags & 0x200) == 0;
        Paint stroke = self.strokePaint;
        int cellCount = colors.size();
        // For w 1080, h 607.5 and 6 tiles: min(78.975, 885.6/9.45 ≈ 93.7) = 78.975, so the height
        // bounds the tile size here.
        float cellSize = Math.min(h * 0.13F, 0.82F * w / ((cellCount + 1) * 1.35F));
        float gap = 0.35F * cellSize;
        // 0.4 cell of padding on each side, n+1 tiles and n gaps: for 6 tiles, 0.8 + 2.1 + 7 = 9.9
        // cells.
        float barsW = 0.8F * cellSize + (cellCount * gap + (cellCount + 1) * cellSize);
        float barLeft = (w - barsW) / 2.0F;
        float barTop = h * 0.8F - cellSize / 2.0F + yOffset;
        RectF bounds = self.bounds;
        bounds.set(barLeft, barTop - 0.25F * cellSize, barLeft + barsW, barTop + 1.25F * cellSize);
        Paint fill = self.fillPaint;
        fill.setColor(UiHelper.withAlpha(-1, (int) (0.16F * alpha)));
        canvas.drawRoundRect(bounds, bounds.height() / 2.0F, bounds.height() / 2.0F, fill);
        for (int i = 0; i < cellCount + 1; i++) {
            float xShift;
            // A missing or too-short offsets or alphas array falls back to no shift and full
            // opacity for that slot.
            if (offsets == null) {
                xShift = 0.0F;
            } else if (i < 0 || i >= offsets.length) {
                xShift = 0.0F;
            } else {
                xShift = offsets[i];
            }
            float xOffsetX = xShift;
            // The slot pitch is 1.35 cells, so an offset of 1 moves a tile exactly onto the next
            // slot.
            float cellLeft = barLeft + 0.4F * cellSize + (i + xOffsetX) * (cellSize + gap);
            float centerX = cellLeft + cellSize / 2.0F;

            // The active tile is drawn 1.3 times size and its neighbours 1.08 times; enlarged
            // tiles also rise 0.4 cell per unit of extra scale, 0.12 cell for the active one.
            float scale = i == activeIndex ? 1.3F : Math.abs(i - activeIndex) == 1 ? 1.08F : 1.0F;
            float sz = cellSize * scale;
            float alphaMul;
            if (alphas == null) {
                alphaMul = 1.0F;
            } else if (i < 0 || i >= alphas.length) {
                alphaMul = 1.0F;
            } else {
                alphaMul = alphas[i];
            }
            float a = alphaMul;
            // Slot alpha is its factor times the row alpha, clamped to 0..255.
            int ca = PlayerUtils.clampInt((int) (a * alpha), 0, 255);
            float hs = sz / 2.0F;
            float cellTop = barTop + cellSize / 2.0F;
            bounds.set(centerX - hs, cellTop - hs - (scale - 1) * cellSize * 0.4F,
                    centerX + hs, cellTop + hs - (scale - 1) * cellSize * 0.4F);
            // The slot at index colors.size() is the grid tile, drawn at quarter alpha with a 2x2
            // dot grid.
            if (i < colors.size()) {
                fill.setColor(UiHelper.withAlpha(((Number) colors.get(i)).intValue(), ca));
                float cr = sz * 0.24F;
                canvas.drawRoundRect(bounds, cr, cr, fill);
                if (showCheck) {
                    fill.setColor(UiHelper.withAlpha(-1, ca));
                    float cx = bounds.right - sz * 0.12F;
                    float cy = bounds.top + sz * 0.12F;
                    canvas.drawCircle(cx, cy, sz * 0.09F, fill);
                }
            } else {
                fill.setColor(UiHelper.withAlpha(-1, (int) (0.25F * ca)));
                float cr = sz * 0.24F;
                canvas.drawRoundRect(bounds, cr, cr, fill);
                fill.setColor(UiHelper.withAlpha(-1, ca));
                float dotSize = sz * 0.16F;
                for (int dx = 0; dx < 2; dx++) {
                    for (int dy = 0; dy < 2; dy++) {
                        float gridX = bounds.centerX() - dotSize * 1.1F + dx * dotSize * 1.2F;
                        float gridY = bounds.centerY() - dotSize * 1.1F + dy * dotSize * 1.2F;
                        float cr2 = dotSize * 0.3F;
                        canvas.drawRoundRect(gridX, gridY, gridX + dotSize, gridY + dotSize, cr2, cr2, fill);
                    }
                }
            }
            // Only a visible active slot gets an outline, so an activeIndex outside
            // 0..colors.size() outlines nothing.
            if (i == activeIndex && ca > 0) {
                stroke.setColor(UiHelper.withAlpha(-1, ca));
                stroke.setStrokeWidth(2.0F * self.density);
                float cr = sz * 0.24F;
                canvas.drawRoundRect(bounds, cr, cr, stroke);
            }
        }
    }
}
