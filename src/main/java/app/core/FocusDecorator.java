/*
 * Gives row items their focus effect. decorate puts the launcher's focus sheen (default glow,
 * scale 1.1) on a focusable view; decorateChild lets a focusable parent's focus grow the child
 * that shows it, and shrink it back when focus leaves.
 */
package app.core;

import android.view.View;

public final class FocusDecorator {
    public static final FocusDecorator shared = new FocusDecorator();
    /** How much a decorated child grows while its parent has focus. */
    public static final float CHILD_SCALE = 1.08f;

    /** Mask 12 takes the default glow colour and the 1.1 scale. */
    public static void decorate(FocusDecorator decorator, View host, View target, float cornerRadiusDp) {
        FocusScaler.applyWithDefaults(target, cornerRadiusDp, 0, 0.0f, false, false, 12);
    }

    public final void decorateChild(View parent, View child, float cornerRadiusDp) {
        View.OnFocusChangeListener previous = parent.getOnFocusChangeListener();
        parent.setOnFocusChangeListener((view, hasFocus) -> {
            float scale = hasFocus ? CHILD_SCALE : 1.0f;
            child.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
            if (previous != null) {
                previous.onFocusChange(view, hasFocus);
            }
        });
    }
}
