/*
 * A LinearLayout that holds a HorizontalGridView reference. Nothing here assigns gridView, so
 * getGridView returns null until something else sets it.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;

public final class HorizontalGridContainer extends LinearLayout {
    public HorizontalGridView gridView;

    public HorizontalGridView getGridView() {
        return this.gridView;
    }

    public HorizontalGridContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
