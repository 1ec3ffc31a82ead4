/*
 * Child layout params that also carry a ViewStateStore behavior, with a constructor for each
 * common source of params.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BehaviorLayoutParams extends ChildLayoutParams {

    /**
     * Not set by any constructor, so it stays null until assigned.
     */
    public ViewStateStore behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
