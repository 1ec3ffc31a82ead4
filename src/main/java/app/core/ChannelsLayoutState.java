/*
 * Layout state of the player's styled controls. It finds the control groups in the container by
 * their ids and decides, on every layout, whether they still fit (collapsed is true when they do
 * not). showAnimator and hideAnimator slide the extra-controls row in and out through
 * applyProgress, fading the basic controls and the time the other way. Every user interaction
 * restarts the timeout after which the controls fade out.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import tss.t.tslauncher.tv.R;

public final class ChannelsLayoutState {
    public static final long HIDE_TIMEOUT_MS = 5000L;

    public final View container;
    /** The centre controls, whose size the layout must keep room for. */
    public final View leading;
    /** The time view and the overflow button that share the bottom bar's width. */
    public final View leftView;
    public final View rightView;
    /** The bottom bar, counted twice in the height the controls need. */
    public final View trailingView;
    /** The views that fade out together when the controls hide. */
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;
    public final View extraControls;
    public final View basicControls;
    public final ValueAnimator showAnimator;
    public final ValueAnimator hideAnimator;
    public final ValueAnimator fadeOutAnimator;
    public final Runnable hideAction;
    public boolean collapsed;

    public ChannelsLayoutState(View container) {
        this.container = container;
        this.leading = container.findViewById(R.id.exo_center_controls);
        this.leftView = container.findViewById(R.id.exo_time);
        this.rightView = container.findViewById(R.id.exo_overflow_show);
        this.trailingView = container.findViewById(R.id.exo_bottom_bar);
        this.primaryView = container.findViewById(R.id.exo_controls_background);
        this.secondaryView = this.leading;
        this.tertiaryView = container.findViewById(R.id.exo_minimal_controls);
        this.extraControls = container.findViewById(R.id.exo_extra_controls_scroll_view);
        this.basicControls = container.findViewById(R.id.exo_basic_controls);
        this.showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.showAnimator.addUpdateListener(new FadeUpdateListener(this, 1));
        this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.hideAnimator.addUpdateListener(new FadeUpdateListener(this, 2));
        this.fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.fadeOutAnimator.addUpdateListener(new FadeUpdateListener(this, 0));
        this.hideAction = this.fadeOutAnimator::start;
    }

    /** A view's width with its horizontal margins, or 0 for no view. */
    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /**
     * Shows the controls at full opacity and restarts the hide timeout.
     */
    public final void onUserInteraction() {
        this.fadeOutAnimator.cancel();
        View[] faded = {this.primaryView, this.secondaryView, this.tertiaryView};
        for (View view : faded) {
            if (view != null) {
                view.setAlpha(1.0f);
            }
        }
        this.container.removeCallbacks(this.hideAction);
        this.container.postDelayed(this.hideAction, HIDE_TIMEOUT_MS);
    }

    /**
     * Moves the extra-controls row in from the right as progress goes from 0 to 1, while the
     * time and the basic controls fade out; at 0.25 the row is three quarters of its width away.
     */
    public final void applyProgress(float progress) {
        View extra = this.extraControls;
        if (extra != null) {
            extra.setTranslationX((int) (extra.getWidth() * (1.0f - progress)));
        }
        if (this.leftView != null) {
            this.leftView.setAlpha(1.0f - progress);
        }
        if (this.basicControls != null) {
            this.basicControls.setAlpha(1.0f - progress);
        }
    }
}
