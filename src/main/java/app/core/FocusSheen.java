/*
 * The launcher's focus look for cards, chips and buttons: while the view has focus a rounded,
 * translucent sheen lies over it and it grows to the given scale; optionally its content is
 * clipped to the rounded shape and it lifts above its neighbours. applyWithDefaults takes the
 * Kotlin default mask of the last argument: bit 2 keeps the default colour, bit 3 the default
 * scale, bits 4 and 5 leave clipping and lifting off.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.PathInterpolator;

public final class FocusSheen {
    public static final FocusSheen INSTANCE = new FocusSheen();
    public static final PathInterpolator FAST_OUT_SLOW_IN = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    public static final int DEFAULT_COLOR = 0x33FFFFFF;
    public static final float DEFAULT_SCALE = 1.05f;
    private static final long DURATION_MS = 150L;

    private FocusSheen() {
    }

    public static void applyWithDefaults(View view, float radiusDp) {
        applyWithDefaults(view, radiusDp, 0, 0.0f, false, false, 60);
    }

    public static void applyWithDefaults(View view, float radiusDp, int color, float scale, boolean clip, boolean lift, int mask) {
        if ((mask & 4) != 0) color = DEFAULT_COLOR;
        if ((mask & 8) != 0) scale = DEFAULT_SCALE;
        if ((mask & 16) != 0) clip = false;
        if ((mask & 32) != 0) lift = false;
        float density = view.getResources().getDisplayMetrics().density;
        final float radius = radiusDp * density;
        GradientDrawable sheen = new GradientDrawable();
        sheen.setCornerRadius(radius);
        sheen.setColor(color);
        StateListDrawable foreground = new StateListDrawable();
        foreground.addState(new int[]{android.R.attr.state_focused}, sheen);
        foreground.addState(new int[0], new ColorDrawable(0));
        view.setForeground(foreground);
        if (clip) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
        float lifted = lift ? 8.0f * density : 0.0f;
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_focused}, scaleTo(view, scale, lifted));
        animator.addState(new int[0], scaleTo(view, 1.0f, 0.0f));
        view.setStateListAnimator(animator);
    }

    /** Gives inner the focus look of its container: inner follows the container's focus state. */
    public static void wrapInFrame(View container, View inner, float radiusDp) {
        inner.setDuplicateParentStateEnabled(true);
        applyWithDefaults(inner, radiusDp);
        container.refreshDrawableState();
    }

    private static AnimatorSet scaleTo(View view, float scale, float z) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale), ObjectAnimator.ofFloat(view, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, z));
        set.setDuration(DURATION_MS);
        set.setInterpolator(FAST_OUT_SLOW_IN);
        return set;
    }
}
