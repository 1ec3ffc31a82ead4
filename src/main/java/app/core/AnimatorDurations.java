/*
 * Singleton whose one method returns an AnimatorSet's total duration from
 * AnimatorSet.getTotalDuration.
 */
package app.core;

import android.animation.AnimatorSet;

public final class AnimatorDurations {
    public static final AnimatorDurations INSTANCE = new AnimatorDurations();

    public final long getTotalDuration(AnimatorSet animatorSet) {
        return animatorSet.getTotalDuration();
    }
}
