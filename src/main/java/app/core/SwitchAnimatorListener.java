/*
 * One animator listener class serves several unrelated animations, and the kind code passed at
 * construction picks the behavior and fixes the type the target is cast to. When an animation
 * ends, it clears the running-animator fields of an action bar overlay (kind 0) or a
 * hide-on-scroll behavior (kind 2), resets and restarts a Toggle's animator (kind 1), notifies a
 * ListenerEvent (kind 3), or clears a GlowDrawable's shimmer (any other kind). Only kind 0 reacts
 * to cancel.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayInternals;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Chooses the branch in both callbacks; if it does not match the target's actual type, the
     * cast throws ClassCastException when the callback runs.
     */
    public final int kind;
    public final Object target;

    public SwitchAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                ActionBarOverlayInternals.clearTopAnimator(actionBarOverlayLayout);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                ActionBarOverlayInternals.clearTopAnimator(actionBarOverlayLayout);
                return;
            case 1:
                Toggle toggle = (Toggle) this.target;
                toggle.reset();
                // The Toggle is reset before its animator starts, so each run begins from the
                // reset state.
                toggle.animator.start();
                return;
            case 2:
                // The behavior keeps its running animator private: it is cleared through reflection.
                try {
                    java.lang.reflect.Field currentAnimator = HideBottomViewOnScrollBehavior.class.getDeclaredField("currentAnimator");
                    currentAnimator.setAccessible(true);
                    currentAnimator.set((HideBottomViewOnScrollBehavior) this.target, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 3:
                ((ListenerEvent) this.target).onEnd();
                // The listener removes itself after notifying, so onEnd fires only once even if
                // the same animator is started again.
                animator.removeListener(this);
                return;
            default:
                GlowDrawable glowDrawable = (GlowDrawable) this.target;
                // A value of -1 means no shimmer, so the drawable is invalidated only when the
                // position actually changes, which avoids a needless redraw.
                if (glowDrawable.shimmerPosition != -1.0f) {
                    glowDrawable.shimmerPosition = -1.0f;
                    glowDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
