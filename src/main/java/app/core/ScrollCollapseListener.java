/*
 * Fades and slides the spotlight content out as the user scrolls, and switches the fragment
 * between collapsed and expanded at the edge. Collapsing stops auto-advance and pauses the
 * preview, while expanding schedules auto-advance again when the current item allows it.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public final class ScrollCollapseListener implements View.OnScrollChangeListener {
    public final SpotlightFragment fragment;

    public ScrollCollapseListener(SpotlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SpotlightFragment fragment = this.fragment;
        ViewTaskRunnable autoAdvance = fragment.autoAdvance;
        Handler mainHandler = fragment.mainHandler;
        LinearLayout contentLayout = fragment.contentLayout;
        if (contentLayout != null) {
            int height = contentLayout.getHeight();
            Integer integer = height;
            // A zero or negative height is skipped, which also avoids dividing by zero below.
            if (height <= 0) {
                integer = null;
            }
            if (integer != null) {
                int intValue = integer;
                // Share of the content height that has been scrolled away
                float progress = PlayerUtils.clampFloat((float) scrollY / intValue, 0.0F, 1.0F);
                // Movement stops at the content height, e.g. height 400 and scrollY 500 shift it
                // up by 400.
                contentLayout.setTranslationY(-(float) (scrollY > intValue ? intValue : scrollY));
                // Content fades 1.25 times faster than it scrolls, so with height 400 it is fully
                // transparent at scrollY 320 (progress 0.8), and at scrollY 200 its alpha is
                // 0.375.
                contentLayout.setAlpha(PlayerUtils.clampFloat(1.0F - 1.25F * progress, 0.0F, 1.0F));
                View backgroundView = fragment.backgroundView;
                if (backgroundView != null) {
                    // The background only dims to 45% at full progress, e.g. 0.725 at progress
                    // 0.5.
                    backgroundView.setAlpha(1.0F - 0.55F * progress);
                }
                boolean collapsed;
                // The 0.99 threshold counts scrollY 396 of 400 as collapsed, so rounding just
                // short of the end still collapses.
                if (progress >= 0.99F) {
                    collapsed = true;
                } else {
                    collapsed = false;
                }
                // Work below runs only when the state flips, not on every scroll event.
                if (collapsed != fragment.collapsed) {
                    fragment.collapsed = collapsed;
                    if (collapsed) {
                        mainHandler.removeCallbacks(autoAdvance);
                        PlayerUtils.stopPlayback();
                    } else {
                        ContentItem currentItem = fragment.currentItem;
                        if (currentItem != null && currentItem.media != null && AppUtils.isHeroAutoplayEnabled(fragment.requireContext())) {
                            // The short 600 ms delay is used only when the item has a preview and
                            // autoplay is allowed for the fragment's source.
                            mainHandler.postDelayed(autoAdvance, 600L);
                        }
                    }
                    // Block focus on the content while it is scrolled out of view
                    contentLayout.setDescendantFocusability(collapsed ? 393216 : 262144);
                }
            }
        }
    }
}
