/*
 * Wraps another AppHelpers2 and shuts down a ThreadPoolExecutor once an event or error has been
 * passed on. The shutdown sits in finally, so it happens even if the delegate throws.
 * ThreadPoolExecutor.shutdown lets queued tasks finish but rejects new ones, and calling it again
 * has no further effect.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends AppHelpers2 {
    public final AppHelpers2 delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(AppHelpers2 appHelpers2, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = appHelpers2;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void handleEvent(Object uiFactory) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.handleEvent(uiFactory);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onError(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onError(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
