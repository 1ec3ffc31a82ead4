/*
 * Animator listener that keeps the ViewOffsetState it is constructed with.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewOffsetState mViewBounds;

    public ViewBoundsAnimatorListener(ViewOffsetState viewOffsetState) {
        this.mViewBounds = viewOffsetState;
    }
}
