/*
 * Stateless singleton that passes reverse and play-time requests straight to a given AnimatorSet.
 */
package app.core;

import android.animation.AnimatorSet;

public final class AnimatorController {
    public static final AnimatorController INSTANCE = new AnimatorController();

    public final void reverse(AnimatorSet set) {
        set.reverse();
    }

    public final void setPlayTime(AnimatorSet set, long time) {
        set.setCurrentPlayTime(time);
    }
}
