/*
 * Hooks an activity into lifecycle reporting and attaches observers to activities that expose a
 * lifecycle. init should run once per activity early in its life. Calling it again does not add a
 * second report fragment, because the tagged lookup finds the existing one. Each call on API 29+
 * does register another callbacks object.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

/**
 * Attaches the lifecycle report fragment (and, on API 29+, activity callbacks) to an activity,
 * and forwards lifecycle events to an activity's lifecycle.
 */
@SuppressWarnings({"unused", "RestrictedApi", "deprecation"})
public abstract class LifecycleDispatcher {

    // Fragment tag used as the single key that keeps one report fragment per activity.
    private static final String REPORT_FRAGMENT_TAG = "androidx.lifecycle.LifecycleDispatcher"
            + ".report_fragment_tag";

    public static void init(Activity activity) {
        // On newer platforms the callbacks run together with the fragment rather than replacing
        // it.
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29+, we can register for lifecycle callbacks directly.
            LifecycleReportFragment.Callbacks.Companion.getClass();
            LifecycleReportFragment.Callbacks listener = new LifecycleReportFragment.Callbacks();
            activity.registerActivityLifecycleCallbacks(listener);
        }
        FragmentManager manager = activity.getFragmentManager();
        // Adds the fragment only when none with this tag exists, so repeated init calls do not
        // stack fragments.
        if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            manager.beginTransaction().add(new LifecycleReportFragment(),
                    REPORT_FRAGMENT_TAG).commit();
            // Runs the add immediately instead of at a later frame, so the fragment is attached
            // and findable before init returns.
            manager.executePendingTransactions();
        }
    }

    // Activities that are not StateRegistryOwner, or that have a null lifecycle, are skipped silently
    // and the observer is never registered.
    public static void registerObserver(Activity activity, ItemCallback2 obs) {
        if (activity instanceof StateRegistryOwner) {
            Lifecycle3 lifecycle = ((StateRegistryOwner) activity).getLifecycle();
            if (lifecycle != null)
                lifecycle.addObserver(obs);
        }
    }
}
