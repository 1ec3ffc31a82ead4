/*
 * Bundles the fixed defaults for a player-style service created from a Context. It holds four
 * Loader2 instances with ids 1 to 4, a Scheduler, timeouts and delays in milliseconds, a retry
 * backoff range and a looper. Every value is set in the constructor. Only the two tracker
 * providers and initialized can be changed afterwards.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import androidx.media3.common.util.Util;

public final class ServiceConfig {
    public final Context context;
    public final Loader2 primaryLoader;
    public final Loader2 secondaryLoader;
    /**
     * Non-final, so a caller can swap the trackers after construction; the other components stay
     * fixed.
     */
    public Provider primaryTracker;
    public Provider secondaryTracker;
    public final Loader2 tertiaryLoader;
    public final long timeoutMs;
    public final long maxTimeoutMs;
    public final Looper playbackLooper;
    public final Dispatcher dispatcher;
    public final Singleton analytics;
    public final boolean enableLogging;
    public final int maxRetries;
    public final int errorCode;
    public final Clock2 clock;
    public final long retryDelayMs;
    public final String tag;
    public final long smallDelayMs;
    public final long mediumDelayMs;
    public boolean initialized;
    public final boolean retainState;
    public final RetryPolicy backoffPolicy;

    public ServiceConfig(Context context) {
        Loader2 primaryLoader = new Loader2(context, 1);
        Loader2 secondaryLoader = new Loader2(context, 2);
        Loader2 primaryTracker = new Loader2(context, 3);
        Scheduler secondaryTracker = new Scheduler(1);
        Loader2 tertiaryLoader = new Loader2(context, 4);

        this.context = context;
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.primaryTracker = primaryTracker;
        this.secondaryTracker = secondaryTracker;
        this.tertiaryLoader = tertiaryLoader;
        this.timeoutMs = 5000L;
        Looper looper = Looper.myLooper();
        // Uses the looper of the constructing thread. If that thread has none, the main looper is
        // used instead.
        this.playbackLooper = looper == null ? Looper.getMainLooper() : looper;
        this.dispatcher = Dispatcher.DEFAULT;
        this.analytics = Singleton.INSTANCE;
        this.enableLogging = true;
        this.maxRetries = 1;
        this.maxTimeoutMs = 15000L;
        this.retryDelayMs = 3000L;
        // The backoff bounds are stored in microseconds: 20 ms becomes 20,000 µs and 500 ms
        // becomes 500,000 µs.
        long min = Util.msToUs(20L);
        long max = Util.msToUs(500L);
        this.backoffPolicy = new RetryPolicy(min, max);
        this.clock = Clock2.SYSTEM;
        this.smallDelayMs = 500L;
        this.mediumDelayMs = 2000L;
        this.retainState = true;
        this.tag = "";
        this.errorCode = -1000;
        new AppGridLoader(27);
    }
}
