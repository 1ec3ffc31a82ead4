/*
 * Posted to a view that was just put on screen: kind 1 lays the view out again once it is in the
 * view tree.
 */
package app.core;

import android.view.View;

public final class LayoutRunnable implements Runnable {
    public final View view;
    public final int kind;

    public LayoutRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.requestLayout();
        }
    }
}
