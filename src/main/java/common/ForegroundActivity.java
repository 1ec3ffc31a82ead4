/*
 * The home activity while it is started, held weakly so a stopped one can be collected.
 */
package common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ForegroundActivity {
    public static volatile WeakReference<Activity> current;

    private ForegroundActivity() {
    }
}
