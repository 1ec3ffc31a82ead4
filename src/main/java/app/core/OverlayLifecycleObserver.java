/*
 * Watches an activity that may show a coach mark: when it is destroyed its overlay is dismissed
 * and the activity is forgotten, so a new instance may show marks again.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OverlayLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final FragmentActivity activity;

    public OverlayLifecycleObserver(int kind, FragmentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        CoachMarkView overlay = CoachMarks.overlays.remove(activity);
        if (overlay != null) {
            overlay.dismiss();
        }
        CoachMarks.shownInActivity.remove(activity);
        CoachMarks.pendingActivities.remove(activity);
    }
}
