/*
 * Runs two callbacks once, on the first pre-draw pass of a view, then detaches itself from that
 * view's tree observer.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;
    public final Runnable firstAction;
    public final Runnable secondAction;

    public OneShotPreDrawListener(View view, Runnable callback7, Runnable callback72) {
        this.viewRef = new AtomicReference(view);
        this.firstAction = callback7;
        this.secondAction = callback72;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) lets only the first call go on; later calls find null and just allow the
        // draw.
        View view = (View)this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // secondAction goes to the front of the main queue, so it runs before firstAction, which
        // went to the back.
        this.mainHandler.post(this.firstAction);
        this.mainHandler.postAtFrontOfQueue(this.secondAction);
        return true;
    }
}
