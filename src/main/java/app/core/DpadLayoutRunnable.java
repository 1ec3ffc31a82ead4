/*
 * Runs a deferred action on a DpadRecyclerView, chosen by mode: 0 requests a new layout, and any
 * other value calls the view's m method.
 */
package app.core;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class DpadLayoutRunnable implements Runnable {
    public final int mode;
    public final DpadRecyclerView recyclerView;

    public DpadLayoutRunnable(final DpadRecyclerView recyclerView, final int mode) {
        super();
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.recyclerView.requestLayout();
                return;
            }
            default: {
                this.recyclerView.m();
                return;
            }
        }
    }
}
