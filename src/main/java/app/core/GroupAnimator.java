/*
 * One effect of a fragment transition on its container: start runs it, end stops it and settles
 * the views, and onTransitionEnd hears of the transition's progress. Each does nothing unless the
 * effect overrides it.
 */
package app.core;

import androidx.activity.BackEventCompat;

import android.view.ViewGroup;

public abstract class GroupAnimator {
    public void start(ViewGroup container) {
    }

    public void end(ViewGroup container) {
    }

    public void onTransitionEnd(BackEventCompat context) {
    }
}
