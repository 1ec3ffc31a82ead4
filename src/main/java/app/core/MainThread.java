/*
 * The handler of the main thread that the home screen posts its delayed work to.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static Handler handler() {
        return HANDLER;
    }
}
