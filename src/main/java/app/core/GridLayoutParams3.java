/*
 * Margin layout params that carry two extra ints, order and group. The copy constructor keeps the
 * margins and group but starts order at 0, and the other constructors start both at 0.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams3 extends ViewGroup.MarginLayoutParams {
    public int order;
    public int group = 0;

    public GridLayoutParams3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridLayoutParams3(int i, int i2) {
        super(i, i2);
    }

    public GridLayoutParams3(GridLayoutParams3 gridLayoutParams3) {
        super((ViewGroup.MarginLayoutParams) gridLayoutParams3);
        // Only group is copied across; the source's order value is dropped.
        this.group = gridLayoutParams3.group;
    }

    public GridLayoutParams3(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
