/*
 * Animates changes in a view's window insets by keeping the previous inset snapshot and, when a
 * laid-out view gets different insets, running a 160 ms animator between the old and new values.
 * The constructor seeds lastInsets from the view's root insets, copied through a builder chosen by
 * SDK level. onApplyWindowInsets compares each incoming snapshot with lastInsets, wires the
 * animator's listeners and then replaces lastInsets. Every path returns
 * InsetsCompat.platformInsets.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;
import java.util.Objects;

public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final InsetsTarget owner;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsHandler(View view, InsetsTarget owner) {
        this.owner = owner;
        Field field = FieldHolder.field;
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.getRootWindowInsets(view);
        WindowInsetsCompat windowInsetsCompat = null;
        if (insetsCompat != null) {
            int sdk = Build.VERSION.SDK_INT;
            SlotBuilder insetsBuilder;
            // The copy builder depends on the API level: 30 and up, 29, or older.
            if (sdk >= 30) {
                insetsBuilder = new ActionCell(insetsCompat);
            } else if (sdk >= 29) {
                insetsBuilder = new BuilderCompat(insetsCompat);
            } else {
                insetsBuilder = new LegacyBuilderCompat(insetsCompat);
            }
            windowInsetsCompat = insetsBuilder.getPool();
        }
        this.lastInsets = windowInsetsCompat;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets platformInsets) {
        // Before the first layout nothing is animated; the snapshot is only recorded so the first
        // change after layout has a baseline.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.toWindowInsetsCompat(view, platformInsets);
            return InsetsCompat.platformInsets(view, platformInsets);
        }
        WindowInsetsCompat finalInsets = WindowInsetsCompat.toWindowInsetsCompat(view, platformInsets);
        InsetsImpl insetImpl = finalInsets.impl;

        // If there is still no baseline, the current root insets are tried; if those are missing
        // too, the new insets become the baseline and nothing is animated.
        if (this.lastInsets == null) {
            Field field = FieldHolder.field;
            this.lastInsets = WindowInsetsCompat.getRootWindowInsets(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = finalInsets;
            return InsetsCompat.platformInsets(view, platformInsets);
        }
        InsetsTarget target = InsetsCompat.getTarget(view);
        // Insets equal to those the target last received have already been applied, so they pass
        // through without animation.
        if (target != null && Objects.equals((WindowInsets) target.lastPlatformInsets, platformInsets)) {
            return InsetsCompat.platformInsets(view, platformInsets);
        }

        WindowInsetsCompat last = this.lastInsets;
        int typeMask = 0;
        // Walks the nine type bits 1, 2, 4 … 256 and sets each one whose insets differ; e.g. if
        // only type 8 changed, the mask is 8.
        for (int typeBit = 1; typeBit <= 256; typeBit <<= 1) {
            if (!insetImpl.getInsets(typeBit).equals(last.impl.getInsets(typeBit))) {
                typeMask = typeBit | typeMask;
            }
        }
        if (typeMask == 0) {
            return InsetsCompat.platformInsets(view, platformInsets);
        }
        WindowInsetsCompat last2 = this.lastInsets;
        Interpolator interpolator;
        // Type 8 growing at the bottom uses the accelerate curve and shrinking uses decelerate; a
        // change that does not involve type 8 is linear.
        if ((typeMask & 8) != 0) {
            if (insetImpl.getInsets(8).bottom > last2.impl.getInsets(8).bottom) {
                interpolator = InsetsCompat.accelerateInterpolator;
            } else {
                interpolator = InsetsCompat.decelerateInterpolator;
            }
        } else {
            interpolator = InsetsCompat.linearInterpolator;
        }

        InsetsAnimationState animState = new InsetsAnimationState(typeMask, interpolator, 160L);
        animState.platform.setFraction(0.0f);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animState.platform.getDuration());

        EdgeInsets startInsets = insetImpl.getInsets(typeMask);
        EdgeInsets endInsets = last2.impl.getInsets(typeMask);
        // For each edge, the smaller and larger of the new and old insets give the animation
        // bounds; e.g. bottoms 0 and 300 give 0 and 300.
        EdgeInsets truncatedInsets = EdgeInsets.of(Math.min(startInsets.left, endInsets.left), Math.min(startInsets.top, endInsets.top), Math.min(startInsets.right, endInsets.right), Math.min(startInsets.bottom, endInsets.bottom));
        EdgeInsets expandedInsets = EdgeInsets.of(Math.max(startInsets.left, endInsets.left), Math.max(startInsets.top, endInsets.top), Math.max(startInsets.right, endInsets.right), Math.max(startInsets.bottom, endInsets.bottom));
        Pair2 callback = new Pair2(truncatedInsets, expandedInsets);

        // The new insets are dispatched right away and the animator start is posted to the next
        // animation frame. lastInsets moves to the new snapshot immediately, so the next callback
        // compares against it.
        InsetsCompat.dispatchInsets(view, platformInsets, false);
        anim.addUpdateListener(new InsetsUpdateListener(animState, finalInsets, last2, typeMask, view));
        anim.addListener(new ViewAnimatorListener(animState, view));
        view.postOnAnimation(new Callback2(view, animState, callback, anim));
        this.lastInsets = finalInsets;
        return InsetsCompat.platformInsets(view, platformInsets);
    }
}
