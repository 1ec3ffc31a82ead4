/*
 * Loads a font for a single FontRequest on a background thread. load stores the callback under
 * lock and, if it is still set, lazily creates a one-thread executor and submits a TaskRunnable3
 * bound to this instance. fetchFonts queries FontProvider with the request and returns the first
 * FontInfo, or throws a RuntimeException. reset clears the callback and handler and shuts the
 * executor down, so a later load builds a new one.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontRequestInitializer implements ComponentConfig {
    /**
     * Guards loaderCallback, mainHandler and both executor fields.
     */
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final LockObject fontRequestHelper;
    public Handler mainHandler;
    public AppHelpers2 loaderCallback;
    public ThreadPoolExecutor threadPoolExecutor;
    /**
     * Holds the same executor as threadPoolExecutor; reset shuts it down through this field before
     * clearing both.
     */
    public ThreadPoolExecutor pendingExecutor;

    public FontRequestInitializer(Context context, FontRequest fontRequest) {
        AndroidUtils.checkNotNull("Context cannot be null", context);
        // Only the application context is kept, not the one passed in.
        this.context = context.getApplicationContext();
        this.request = fontRequest;
        this.fontRequestHelper = DefaultComponent.INSTANCE;
    }

    public final void reset() {
        synchronized (this.lock) {
            this.loaderCallback = null;
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.removeCallbacks(null);
            }
            this.mainHandler = null;
            ThreadPoolExecutor threadPoolExecutor = this.pendingExecutor;
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
            }
            this.threadPoolExecutor = null;
            this.pendingExecutor = null;
        }
    }

    @Override
    public final void load(AppHelpers2 loaderCallback) {
        synchronized (this.lock) {
            // The callback is stored and then re-read in a separate lock block, so a reset between
            // the two blocks makes load return without starting any work.
            this.loaderCallback = loaderCallback;
        }
        synchronized (this.lock) {
            if (this.loaderCallback == null) {
                return;
            }
            if (this.threadPoolExecutor == null) {
                // single background thread that may time out when idle
                NamedThreadFactory threadFactory2 = new NamedThreadFactory("emojiCompat");
                // Core size 0, at most one worker and a 15-second keep-alive, so submitted tasks
                // queue on the unbounded deque and run one at a time.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory2);
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                this.pendingExecutor = threadPoolExecutor;
                this.threadPoolExecutor = threadPoolExecutor;
            }
            this.threadPoolExecutor.execute(new TaskRunnable3(20, this));
        }
    }

    public final FontInfo fetchFonts() {
        FontFetchResult fontFetchResultQuery;
        try {
            LockObject fontRequestHelper = this.fontRequestHelper;
            Context context = this.context;
            FontRequest[] requests = {this.request};
            // getClass serves only as a null check on the helper.
            fontRequestHelper.getClass();
            ArrayList list = new ArrayList(1);
            FontRequest fontRequest = requests[0];
            Objects.requireNonNull(fontRequest);
            list.add(fontRequest);
            fontFetchResultQuery = FontProvider.query(context, Collections.unmodifiableList(list));
        } catch (PackageManager.NameNotFoundException e) {
            // A provider package that cannot be found is rethrown unchecked, carrying the original
            // exception as its cause.
            throw new RuntimeException("provider not found", e);
        }
        int statusCode = fontFetchResultQuery.statusCode;
        // Any status other than 0 aborts, with the status code included in the message.
        if (statusCode != 0) {
            throw new RuntimeException(StringFormatter.formatWithCode(statusCode, "fetchFonts failed (", ")"));
        }
        // Index 0 corresponds to the single request; only the first FontInfo is used, and a null
        // or empty array counts as a failure.
        FontInfo[] fontInfoArr = (FontInfo[]) fontFetchResultQuery.results.get(0);
        if (fontInfoArr != null && fontInfoArr.length != 0) {
            return fontInfoArr[0];
        }
        throw new RuntimeException("fetchFonts failed (empty result)");
    }
}
