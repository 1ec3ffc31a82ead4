/*
 * Keeps two LinearLayouts in a scroll view aligned by calling SpotlightFragment.applyRowsPadding
 * every time the observed view is laid out. Mode 2 also posts a follow-up ViewTaskRunnable when
 * the view's height changes.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutSyncListener implements View.OnLayoutChangeListener {
    public final SpotlightFragment controller;

    /**
     * Modes 0 and 1 behave the same; any other value adds the height check.
     */
    public final int mode;

    public final LinearLayout firstLayout;

    public final VariantScrollView hostView;

    public final LinearLayout secondLayout;

    public LayoutSyncListener(SpotlightFragment spotlightFragment, VariantScrollView variantScrollView, LinearLayout linearLayout, LinearLayout linearLayout2, int mode) {
        this.mode = mode;
        this.controller = spotlightFragment;
        this.hostView = variantScrollView;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
    }


    /**
     * Fixes mode at 2, so this listener always performs the height check.
     */
    public LayoutSyncListener(LinearLayout linearLayout, LinearLayout linearLayout2, VariantScrollView variantScrollView, SpotlightFragment spotlightFragment) {
        this.mode = 2;
        this.hostView = variantScrollView;
        this.controller = spotlightFragment;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout layout;
        LinearLayout secondLayout;
        VariantScrollView variantScrollView;
        SpotlightFragment spotlightFragment;
        switch (this.mode) {
            case 0:
                layout = this.firstLayout;
                secondLayout = this.secondLayout;
                variantScrollView = this.hostView;
                spotlightFragment = this.controller;
                SpotlightFragment.applyRowsPadding(layout, secondLayout, variantScrollView, spotlightFragment);
                return;
            case 1:
                layout = this.firstLayout;
                secondLayout = this.secondLayout;
                variantScrollView = this.hostView;
                spotlightFragment = this.controller;
                SpotlightFragment.applyRowsPadding(layout, secondLayout, variantScrollView, spotlightFragment);
                return;
            default:
                layout = this.firstLayout;
                secondLayout = this.secondLayout;
                variantScrollView = this.hostView;
                spotlightFragment = this.controller;
                SpotlightFragment.applyRowsPadding(layout, secondLayout, variantScrollView, spotlightFragment);
                // Only a height change posts the task, for example when bottom minus top goes from
                // 100 to 120; a change in width or position alone does not. Posting runs the task
                // after the current layout pass instead of inside this callback.
                if (bottom - top != oldBottom - oldTop) {
                    variantScrollView.post(new ViewTaskRunnable(spotlightFragment, 1));
                    return;
                }
                return;
        }
    }
}
