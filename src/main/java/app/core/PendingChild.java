/*
 * A child view waiting to settle: the direction it moves in (the sign of its offset) and the
 * anchor it was moved from, if any.
 */
package app.core;

import android.view.View;

public final class PendingChild {
    public final View view;
    public final Object anchor;
    public final int direction;

    public PendingChild(View view, Object anchor, int direction) {
        this.view = view;
        this.anchor = anchor;
        this.direction = direction;
    }
}
