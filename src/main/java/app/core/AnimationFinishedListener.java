/*
 * Waits for the home rows' item animations to end, then applies the focused card's scale.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationFinishedListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final HomeFragment2 fragment;

    public AnimationFinishedListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationsFinished() {
        fragment.updateFocusScale();
    }
}
