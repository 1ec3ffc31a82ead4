/*
 * Builds and applies a coverflow frame, meaning a scale and a horizontal translation for each item
 * in `items` around one focused index, plus the start and end spans that are pushed into
 * `drawable`. `computeFrame` derives a `FrameState` from the current fields and the container's
 * layout direction. `applyFrame` writes that state onto the views, or, when given a second state,
 * a blend of the two at an animation fraction. Both methods index by list position, so every
 * `FrameState` passed in must come from the same `items` list size.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Scales and offsets the items around a focused index and keeps the drawable's edge spans in step. */
public final class CoverflowAnimator {

    public static final PathInterpolator INTERPOLATOR =
            new PathInterpolator(0.2f, 0f, 0f, 1f);

    public final LinearLayout container;
    public final ArrayList<View> items;
    public final CoverDrawable drawable;
    /**
     * Scale for the focused item; `computeFrame` raises values below 1 to 1.
     */
    public final float focusScale;
    /**
     * Scale for the direct neighbours, clamped into [1, effective focus scale]; items two steps
     * away get the midpoint between it and 1.
     */
    public final float spacing;
    /**
     * Factor passed to `IoUtil.weightAt` when placing items, and the multiplier for the edge
     * spans.
     */
    public final float overlap;
    public final boolean reversed;

    public final TaskRunnable3 updateListener;
    public ValueAnimator animator;

    public CoverflowAnimator(
            LinearLayout container,
            ArrayList<View> items,
            CoverDrawable drawable,
            float focusScale, float spacing, float overlap,
            boolean reversed) {
        this.container = container;
        this.items = items;
        this.drawable = drawable;
        this.focusScale = focusScale;
        this.spacing = spacing;
        this.overlap = overlap;
        this.reversed = reversed;
        this.updateListener = new TaskRunnable3(15, this);
    }

    /**
     * With a valid index, scales fall off by distance and offsets are built outward from the
     * focused item in both directions. With an index outside the list, every scale stays 1, every
     * offset stays 0 and both spans come out 0.
     */
    public final FrameState computeFrame(int currentIndex) {
        int s = items.size();
        if (s < 0) s = 0;

        float[] scales = new float[s];
        for (int i = 0; i < s; i++) scales[i] = 1f;

        if (currentIndex >= 0 && currentIndex < s) {
            // Example: `focusScale` 1.4 and `spacing` 1.2 give scales 1.4, 1.2, 1.1 and 1 for
            // distances 0, 1, 2 and 3 or more. `spacing` 2 would be clamped down to 1.4.
            float constrainedFocusScale = focusScale < 1f ? 1f : focusScale;
            float constrainedSpacing    = PlayerUtils.clampFloat(
                    spacing,
                    1f,
                    constrainedFocusScale);
            // Scale falls off with the distance from the focused item.
            for (int i = 0; i < s; i++) {
                int distance = Math.abs(i - currentIndex);
                float targetScale;
                if (distance == 0) {
                    targetScale = constrainedFocusScale;
                } else if (distance == 1) {
                    targetScale = constrainedSpacing;
                } else if (distance == 2) {
                    targetScale = 1f + (constrainedSpacing - 1f) / 2f;
                } else {
                    targetScale = 1f;
                }
                scales[i] = targetScale;
            }
        }

        float[] offsets = new float[s];
        if (currentIndex >= 0 && currentIndex < s) {
            float overlapFactor = overlap;
            float accumulatedWidth = IoUtil.weightAt(
                    overlapFactor,
                    scales,
                    currentIndex);
            // Running total starts at the focused item's weight. Each following item sits at the
            // total plus its own weight, and the total then grows by twice that weight, so
            // consecutive items are separated by the sum of both weights.
            for (int i = currentIndex + 1; i < s; i++) {
                offsets[i] = accumulatedWidth + IoUtil.weightAt(
                        overlapFactor,
                        scales,
                        i);
                accumulatedWidth += IoUtil.weightAt(
                        overlapFactor,
                        scales,
                        i) * 2;
            }
            // The total is reset to the focused item's weight so the leftward pass mirrors the
            // rightward one, with negated offsets.
            accumulatedWidth = IoUtil.weightAt(
                    overlapFactor,
                    scales,
                    currentIndex);
            for (int i = currentIndex - 1; -1 < i; i--) {
                offsets[i] = -(accumulatedWidth + IoUtil.weightAt(
                        overlapFactor,
                        scales,
                        i));
                accumulatedWidth += IoUtil.weightAt(
                        overlapFactor,
                        scales,
                        i) * 2;
            }
        }

        Pair2 span;
        // An empty list has no edge items, so both spans are zero.
        if (s == 0) {
            span = new Pair2(0f, 0f);
        } else {
            int last = s - 1;
            // How far the first item reaches past the left edge: its extra scale times half the
            // overlap, minus its (negative) offset. Negative results are clamped to 0, and the
            // right edge works the same way.
            float leftEdge = (scales[0] - 1f) * overlap / 2f - offsets[0];
            if (leftEdge < 0f) leftEdge = 0f;
            float rightEdge = (scales[last] - 1f) * overlap / 2f + offsets[last];
            if (rightEdge < 0f) rightEdge = 0f;
            span = new Pair2(leftEdge, rightEdge);
        }
        float rawStart = (Float) span.first;
        float rawEnd   = (Float) span.second;

        // Before the container's layout direction is resolved, the direction falls back to the
        // resources' configuration.
        boolean rtl = container.isLayoutDirectionResolved()
                ? container.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                : container.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In RTL every offset is mirrored, and the spans are swapped below so that start and end
        // still match the visual sides.
        if (rtl) {
            float[] negOffsets = new float[s];
            for (int i = 0; i < s; i++) negOffsets[i] = -offsets[i];
            offsets = negOffsets;
        }

        return rtl
                ? new FrameState(scales, offsets, rawEnd, rawStart)
                : new FrameState(scales, offsets, rawStart, rawEnd);
    }

    /**
     * When `to` is null, the `from` values are applied as they are. Otherwise each scale, offset
     * and span is interpolated from `from` toward `to` by `fraction` through `StringFormat.lerp`.
     */
    public final void applyFrame(
            FrameState from,
            float fraction,
            FrameState to) {

        float wantedSpanStart = from.spanStart;
        float wantedSpanEnd   = from.spanEnd;
        float[] wantedOffsets = from.offsets;
        float[] wantedScales  = from.scales;

        int i = 0;
        for (View v : items) {
            int idx = i++;
            if (idx < 0) { CollectionUtils.throwIndexOverflow(); throw null; }

            float s = to == null
                    ? wantedScales[idx]
                    : StringFormat.lerp(
                            wantedScales[idx], to.scales[idx],
                            fraction, to.scales[idx]);
            v.setScaleX(s);
            v.setScaleY(s);

            float tx = to == null
                    ? wantedOffsets[idx]
                    : StringFormat.lerp(
                            wantedOffsets[idx], to.offsets[idx],
                            fraction, to.offsets[idx]);
            v.setTranslationX(tx);
        }

        float targetStart, targetEnd;
        if (to == null) {
            targetStart = wantedSpanStart;
            targetEnd   = wantedSpanEnd;
        } else {
            targetStart = StringFormat.lerp(
                    wantedSpanStart, to.spanStart,
                    fraction, to.spanStart);
            targetEnd = StringFormat.lerp(
                    wantedSpanEnd, to.spanEnd,
                    fraction, to.spanEnd);
        }
        // The drawable is updated and invalidated only when a span actually changes, which avoids
        // redraws on frames where nothing moved.
        CoverDrawable dr = drawable;
        if (to == null) {
            if (wantedSpanStart != dr.spanStart || wantedSpanEnd != dr.spanEnd) {
                dr.spanStart = wantedSpanStart;
                dr.spanEnd = wantedSpanEnd;
                dr.invalidateSelf();
            }
        } else if (!(dr.spanStart == targetStart && dr.spanEnd == targetEnd)) {
            dr.spanStart = targetStart;
            dr.spanEnd = targetEnd;
            dr.invalidateSelf();
        }
    }
}
