/*
 * Listens for the end of a hero crossfade and then forces the image that faded out to alpha 0. It
 * holds the two views in the order they had when the fade began.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Snap the crossfading hero's hidden image to fully transparent once its fade-out ends.
 */
public final class HeroFadeListener extends AnimatorListenerAdapter {
    public final ShelfFragment heroHolder;
    public final ImageView frontView;
    public final ImageView backView;

    public HeroFadeListener(ShelfFragment heroHolder, ImageView frontView, ImageView backView) {
        this.heroHolder = heroHolder;
        this.frontView = frontView;
        this.backView = backView;
    }

    /**
     * Compares by identity. If heroFront has since changed to another view, this fade is stale and
     * backView is left as it is.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only if they haven't been swapped again since this fade started.
        if (heroHolder.heroFront == frontView) backView.setAlpha(0f);
    }
}
