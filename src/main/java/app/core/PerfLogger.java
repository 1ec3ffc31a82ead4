/*
 * Process-wide logger singleton that writes formatted messages under the FirebasePerformance tag.
 * Output is gated by the enabled flag, which starts false, so every method does nothing until a
 * caller sets it.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    public final ChannelHelper delegate;
    public boolean enabled = false;

    /**
     * This is double-checked locking: the volatile field lets the unlocked first read see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public PerfLogger() {
        ChannelHelper logger;
        // The ChannelHelper singleton is created lazily under its class lock, so every PerfLogger
        // gets the same delegate.
        synchronized (ChannelHelper.class) {
            if (ChannelHelper.instance == null) {
                ChannelHelper.instance = new ChannelHelper();
            }
            logger = ChannelHelper.instance;
        }
        this.delegate = logger;
    }

    public final void error(String str, Object... objArr) {
        if (this.enabled) {
            // Formatting uses Locale.ENGLISH so numbers render the same whatever the device locale
            // is; a pattern that does not fit its arguments throws here.
            String message = String.format(Locale.ENGLISH, str, objArr);
            this.delegate.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void warnFormatted(String str, Object... objArr) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void debug(String str, Object... objArr) {
        if (enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
        }
    }

    public final void info(String str, Object... objArr) {
        if (enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
        }
    }

    public final void warn(String str) {
        if (enabled) {
            delegate.getClass();
            android.util.Log.w("FirebasePerformance", str);
        }
    }

    public final void flush() {
        if (enabled) {
            delegate.getClass();
        }
    }
}
