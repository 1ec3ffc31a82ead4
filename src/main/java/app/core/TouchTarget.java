/*
 * Where a touch landed: the view that holds it and the child under it (null when none).
 */
package app.core;

import android.view.View;

public final class TouchTarget {
    public final View target;
    public final View child;

    public TouchTarget(View target, View child) {
        this.target = target;
        this.child = child;
    }
}
