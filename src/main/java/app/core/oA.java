/*
 * Measures a layout manager's children and its own padded space along one axis (0 horizontal,
 * 1 vertical), through RecyclerView's OrientationHelper: Oo and l1 are where the space after
 * padding starts and ends, Il and I where a child starts and ends with its decorations and
 * margins.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class oA {
    public final OrientationHelper helper;

    public oA(OrientationHelper helper) {
        this.helper = helper;
    }

    public static oA l(RecyclerView.LayoutManager layoutManager, int orientation) {
        return new oA(OrientationHelper.createOrientationHelper(layoutManager, orientation));
    }

    public final int Oo() {
        return this.helper.getStartAfterPadding();
    }

    public final int l1() {
        return this.helper.getEndAfterPadding();
    }

    public final int Il(View view) {
        return this.helper.getDecoratedStart(view);
    }

    public final int I(View view) {
        return this.helper.getDecoratedEnd(view);
    }
}
