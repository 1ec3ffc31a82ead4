package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One-shot draw listener. The first onDraw takes the view out of the reference, registers a
 * DrawListenerTask as a global layout listener on it, and posts the callback at the front of the
 * main queue.
 */
public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;
    public final Runnable callback;

    public DrawListener(View view, Runnable callback) {
        this.viewRef = new AtomicReference<>(view);
        this.callback = callback;
    }

    @Override
    public final void onDraw() {
        // getAndSet(null) lets only the first onDraw proceed; later calls, including concurrent
        // ones, see null and return.
        View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerTask(this, view));
        this.handler.postAtFrontOfQueue(this.callback);
    }
}
