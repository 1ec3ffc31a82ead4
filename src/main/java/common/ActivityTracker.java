/*
 * Activities the launcher opened on top of itself; the home screen finishes those still open when
 * it resumes.
 */
package common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityTracker {
    public static final List<WeakReference<Activity>> openActivities = Collections.synchronizedList(new ArrayList<>());

    private ActivityTracker() {
    }
}
