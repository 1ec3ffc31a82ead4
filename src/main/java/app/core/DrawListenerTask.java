/*
 * Once the view lays out after its first draw, takes the one-shot DrawListener and itself off the
 * view's tree observer, since removing a draw listener during a draw is not allowed.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DrawListener listener;
    public final View view;

    public DrawListenerTask(DrawListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
        observer.removeOnDrawListener(listener);
    }
}
