/*
 * Animator listener that toggles the owner layout's end icon: type 0 shows the icon when an
 * animation starts, and type 1 hides it when an animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final int type;
    public final ClearTextEndIconDelegate owner;

    public AnimatorStateListener(ClearTextEndIconDelegate owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Other types fall through to the adapter's empty callback, so each instance reacts to
        // only one of the two events.
        switch (this.type) {
            case 1:
                this.owner.endLayout.inputLayout.setEndIconVisible(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                this.owner.endLayout.inputLayout.setEndIconVisible(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
