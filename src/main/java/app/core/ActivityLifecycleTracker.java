/*
 * Implements four separate lifecycle behaviours, with `mode` choosing one per instance. Mode 0
 * forwards resume and pause to the static `listener` as events 1 and 2. Mode 1 keeps weak
 * references to created activities whose class names are in `EnabledSet.enabledNames`, and prunes
 * them on destroy. Mode 2 records the `AppLocaleManager.sdkState` each activity last saw, and
 * relaunches or recreates an activity when that state changed. Any other mode drives
 * ScreensaverIdleDetector. Only `INSTANCE`, in mode 0, is built here, so each other mode needs its
 * own registered instance.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import tss.t.tslauncher.screensaver.ScreensaverActivity;
import tss.t.tslauncher.ui.main.MainActivity;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when a resume arrives while no `listener` is assigned, so the missed event can be
     * noticed once a listener exists.
     */
    public static boolean reloadPending;
    /**
     * Static and shared by all instances. Only mode 0 uses it, and it may be null.
     */
    public static MessagingService2 listener;
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker(0);
    public final int mode;

    public ActivityLifecycleTracker(int i) {
        this.mode = i;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                String name = activity.getClass().getName();
                if (EnabledSet.enabledNames.contains(name)) {
                    // A WeakReference keeps the list from holding finished activities alive.
                    // Entries are pruned again in `onActivityDestroyed`.
                    EnabledSet.trackedActivities.add(new WeakReference<>(activity));
                    return;
                }
                return;
            case 2:
                // Stores the state seen at creation so a later resume can tell whether it changed.
                AppLocaleManager.activities.put(activity, AppLocaleManager.sdkState);
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                MessagingService2 messagingService2 = listener;
                if (messagingService2 != null) {
                    messagingService2.onLifecycleEvent(1);
                } else {
                    reloadPending = true;
                }
                return;
            case 1:
                return;
            case 2:
                // The pending flag is cleared before the relaunch so the relaunched MainActivity's
                // own resume does not start another one. The map is updated for the same reason.
                if (activity instanceof MainActivity && AppLocaleManager.recreatePending) {
                    AppLocaleManager.recreatePending = false;
                    AppLocaleManager.activities.put(activity, AppLocaleManager.sdkState);
                    try {
                        // 335544320 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                        Intent flags = new Intent(activity, MainActivity.class).putExtra("extra_reload_home", true).addFlags(335544320);
                        activity.startActivity(flags);
                    } catch (Throwable e) {
                        // A failed relaunch is ignored
                    }
                    return;
                }
                // On versions that `isAndroid13OrLater` rejects, an activity recreates when its
                // stored state differs. An activity with no entry defaults to the current state
                // and is left alone. For example, stored 1 with current 2 stores 2 and then
                // recreates.
                if (!AppLocaleManager.isAndroid13OrLater()) {
                    WeakHashMap<Activity, Integer> weakHashMap = AppLocaleManager.activities;
                    Integer num = weakHashMap.get(activity);
                    if ((num != null ? num.intValue() : AppLocaleManager.sdkState) != AppLocaleManager.sdkState) {
                        int i = AppLocaleManager.sdkState;
                        // The new state is stored before `recreate` so further resumes of this
                        // instance do not trigger it again.
                        weakHashMap.put(activity, i);
                        activity.recreate();
                    }
                }
                return;
            default:
                // Any resume except the screensaver's own restarts the idle countdown.
                if (!(activity instanceof ScreensaverActivity)) {
                    ScreensaverIdleDetector.resetIdleTimer();
                }
                if (activity instanceof MainActivity) {
                    // Together with `onActivityPaused`, this keeps the screensaver disabled from
                    // MainActivity's resume until its pause.
                    ScreensaverIdleDetector.screensaverDisabled = true;
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                MessagingService2 messagingService2 = listener;
                if (messagingService2 != null) {
                    messagingService2.onLifecycleEvent(2);
                    return;
                }
                return;
            case 1:
            case 2:
                return;
            default:
                if (activity instanceof MainActivity) {
                    ScreensaverIdleDetector.screensaverDisabled = false;
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // Drops tracked references that match the destroyed activity, using an
                // ActionDispatcher3 built around it.
                CollectionUtils.removeMatching(EnabledSet.trackedActivities, new ActionDispatcher3(15, activity));
                return;
            case 2:
                // Removal keeps the map in step with live activities without waiting for the
                // WeakHashMap to drop the key.
                AppLocaleManager.activities.remove(activity);
                return;
            default:
                return;
        }
    }
}
