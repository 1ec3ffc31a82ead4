/*
 * A view that follows window-insets animations. Before layout the callback saves the view's
 * on-screen Y in startY; after layout the view is moved back by offsetY, and each progress step
 * lets the translation run out as the animations advance, so the view glides to its new place.
 * The last insets dispatched are kept in lastPlatformInsets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public class InsetsTarget {
    public final View view;
    public final int[] location = new int[2];
    public int startY;
    public int offsetY;
    public WindowInsets lastPlatformInsets;

    public InsetsTarget(View view) {
        this.view = view;
    }

    /** Moves the view by the part of offsetY that the furthest running animation has not covered. */
    public void dispatch(WindowInsetsCompat insets, List animations) {
        this.lastPlatformInsets = insets.toWindowInsets();
        float fraction = 0.0f;
        for (Object animation : animations) {
            fraction = Math.max(fraction, ((InsetsAnimationState) animation).platform.getInterpolatedFraction());
        }
        view.setTranslationY(offsetY * (1.0f - fraction));
    }
}
