/*
 * Animator update callback that applies each animated Float value to a ChannelsLayoutState, either
 * as progress through applyProgress or as the alpha of up to three views it holds. The mode fixed
 * at construction picks which path is taken. The animator must produce Float values, or the cast
 * throws ClassCastException.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final ChannelsLayoutState target;

    public FadeUpdateListener(ChannelsLayoutState target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Modes 1 and 2 both pass the raw value to applyProgress; mode 0 and every other mode set
        // alpha instead.
        switch (mode) {
            case 2:
                this.target.applyProgress((float) (Float) animator.getAnimatedValue());
                break;
            case 1:
                this.target.applyProgress((float) (Float) animator.getAnimatedValue());
                break;
            case 0:
                float alpha = (Float) animator.getAnimatedValue();
                View primary = this.target.primaryView;
                // Each view is read again on every frame and skipped when null, so a missing view
                // does not stop the fade of the others.
                if (primary != null) {
                    primary.setAlpha(alpha);
                }

                View secondary = this.target.secondaryView;
                if (secondary != null) {
                    secondary.setAlpha(alpha);
                }

                View tertiary = this.target.tertiaryView;
                if (tertiary != null) {
                    tertiary.setAlpha(alpha);
                }
                break;
            default:
                float alpha2 = (Float) animator.getAnimatedValue();
                View primaryView = this.target.primaryView;
                if (primaryView != null) {
                    primaryView.setAlpha(alpha2);
                }

                View secondaryView = this.target.secondaryView;
                if (secondaryView != null) {
                    secondaryView.setAlpha(alpha2);
                }

                View tertiaryView = this.target.tertiaryView;
                if (tertiaryView != null) {
                    tertiaryView.setAlpha(alpha2);
                }
        }


    }
}
