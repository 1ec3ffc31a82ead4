/*
 * Layout parameters that carry a position and a span count on top of the inherited
 * ChildLayoutParams data.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends ChildLayoutParams {
    public int position;
    public int spanCount;

    public GridLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor starts position at -1; the other constructors leave both fields at
        // the Java default of 0.
        position = -1;
        spanCount = 0;
    }

    public GridLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
