/*
 * Reacts to lifecycle events for one target; kind picks both the target's type and the handling.
 * The four handlings are coach mark cleanup, cancelling input on stop, releasing activity state on
 * destroy, and tracking whether a SavedStateRegistry is started. Events a kind does not handle are
 * ignored. The target must match the kind, or the cast throws.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

// Lifecycle event handler that forwards events to one of several targets, chosen by kind.
public final class LifecycleObserver implements ItemCallback2 {
    public final int kind;
    public final Object target;

    public LifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispatch(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        switch (kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) target;
                WeakHashMap shownInActivity = CoachMarks.shownInActivity;
                switch (event) {
                    case ON_PAUSE: {
                        long[] retryDelays = CoachMarks.RETRY_DELAYS;
                        // On pause, an overlay that is still present is dismissed, and the
                        // activity is removed from shownInActivity.
                        CoachMarkView overlay = (CoachMarkView) CoachMarks.overlays.remove(activity);
                        if (overlay != null) {
                            overlay.dismiss();
                        }
                        shownInActivity.remove(activity);
                        break;
                    }
                    case ON_DESTROY: {
                        // On destroy, the overlay is dropped without dismiss, and the activity
                        // also leaves the pending set, so none of the three collections keeps it.
                        CoachMarks.overlays.remove(activity);
                        shownInActivity.remove(activity);
                        CoachMarks.pendingActivities.remove(activity);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 1: {
                FragmentActivity activity = (FragmentActivity) target;
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating a decor view, so a window
                        // that has none yet is skipped.
                        View decor = window.peekDecorView();
                        if (decor != null) {
                            decor.cancelPendingInputEvents();
                        }
                    }
                }
                break;
            }
            case 2: {
                FragmentActivityHost activityHost = (FragmentActivityHost) target;
                if (event == LifecycleEvent.ON_DESTROY) {
                    // The holder's owner is cleared on every destroy.
                    activityHost.holder.owner = null;
                    // A configuration change such as rotation keeps the store; only a final
                    // destroy clears it.
                    if (!activityHost.isChangingConfigurations()) {
                        activityHost.getStateStore().clear();
                    }
                    DrawCallback drawCallback = activityHost.drawCallback;
                    Activity activity1 = drawCallback.activity;
                    // The callback is removed twice: once as a pending runnable on the decor view
                    // and once as a draw listener of its tree observer.
                    activity1.getWindow().getDecorView().removeCallbacks(drawCallback);
                    activity1.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawCallback);
                }
                break;
            }
            default: {
                SavedStateRegistry stateRegistry = (SavedStateRegistry) target;
                if (event == LifecycleEvent.ON_START) {
                    // started follows ON_START and ON_STOP only; other events leave it unchanged.
                    stateRegistry.started = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    stateRegistry.started = false;
                }
                break;
            }
        }
    }
}
