/*
 * Runs one of several focus or playback tasks against a shared SpotlightFragment, choosing the task
 * by the action code fixed at construction. Actions 0 and 1 both scroll the navigator to the view
 * that currently holds focus under its root view. Action 2 starts hero playback only when every
 * prerequisite is present. Any other code cancels the pending playback runnable and stops
 * playback.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class ViewTaskRunnable implements Runnable {

    public final int action;

    public final SpotlightFragment navigator;

    public ViewTaskRunnable(SpotlightFragment navigator, int action) {
        this.action = action;

        this.navigator = navigator;
    }

    @Override
    public final void run() {
        SpotlightFragment navigator = this.navigator;

        switch (this.action) {
            // Nothing happens when the root view is not yet set or no descendant holds focus;
            // scrollToView gets false as its second argument.
            case 0:
                View rootView = navigator.getView();

                if (rootView != null) {
                    View focusedView = rootView.findFocus();

                    if (focusedView != null) {
                        navigator.scrollToView(focusedView, false);

                        break;
                    }
                }
                break;
            case 1:
                View root = navigator.getView();

                if (root != null) {
                    View focused = root.findFocus();

                    if (focused != null) {
                        navigator.scrollToView(focused, false);

                        break;
                    }
                }
                break;
            // Every link in the chain must be non-null: the host context, the current item, its
            // media and the hero target; if any one is missing, the task ends silently.
            case 2:
                Context context = navigator.getContext();

                if (context != null) {
                    ContentItem item = navigator.currentItem;

                    if (item != null) {
                        Media media = item.media;

                        if (media != null) {
                            BlurHolder target = navigator.playerHolder;

                            if (target != null) {
                                // Only once the host has reached its resumed state and is visible
                                if (navigator.isResumed() && !navigator.isHidden()) {
                                    if (AppUtils.isHeroAutoplayEnabled(context)) {
                                        ImageView heroImage = navigator.heroImage;

                                        // The hero image's current drawable is passed along, or
                                        // null when there is no hero image view.
                                        PlayerUtils.bindAndPlay(context, target, media, (heroImage != null) ? heroImage.getDrawable() : null);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Removing queued posts of autoAdvance (the playback task) before stopping means a
                // post still waiting on the handler cannot run afterwards.
                navigator.mainHandler.removeCallbacks(navigator.autoAdvance);

                PlayerUtils.stopPlayback();
                break;
        }
    }
}
