/*
 * The activities that ActivityLifecycleTracker's mode 1 keeps track of: the class names it
 * watches, and weak references to the live instances of them, pruned when one is destroyed.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EnabledSet {
    public static final Set<String> enabledNames = new HashSet<>();
    public static final List<WeakReference<Activity>> trackedActivities = new ArrayList<>();

    private EnabledSet() {
    }
}
