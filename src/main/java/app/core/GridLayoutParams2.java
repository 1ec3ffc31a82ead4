/*
 * Layout params for a grid child, adding a column and row position and span to the base child
 * params.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams2 extends ChildLayoutParams {
    public int columnIndex;
    public int columnSpan;
    public int rowIndex;
    public int rowSpan;

    public GridLayoutParams2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridLayoutParams2(int i, int i2) {
        super(i, i2);
        // Only this constructor sets defaults: column span 1, and row index and row span -1. Every
        // other constructor leaves all four grid fields at Java's default of zero.
        this.columnSpan = 1;
        this.rowIndex = -1;
        this.rowSpan = -1;
    }

    public GridLayoutParams2(ChildLayoutParams childLayoutParams) {
        super(childLayoutParams);
    }

    public GridLayoutParams2(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public GridLayoutParams2(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
