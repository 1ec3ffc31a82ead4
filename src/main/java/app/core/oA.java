/*
 * Measures a layout manager's children and its own padded space along one axis (0 horizontal,
 * 1 vertical), through RecyclerView's OrientationHelper: Oo and l1 are where the space after
 * padding starts and ends, Il and I where a child starts and ends with its decorations and
 * margins. The pivot layout reads the same under longer names, with sizes along and across the
 * axis and the item count.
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

    public final int measureSize(View view) {
        return this.helper.getDecoratedMeasurement(view);
    }

    public final int dimensionOf(View view) {
        return this.helper.getDecoratedMeasurementInOther(view);
    }

    public final int startOf(View view) {
        return Il(view);
    }

    public final int endOf(View view) {
        return I(view);
    }

    public final int parentStart() {
        return Oo();
    }

    public final int parentEnd() {
        return l1();
    }

    public final int endPadding() {
        return this.helper.getEndPadding();
    }

    public final int getItemCount() {
        return this.helper.getLayoutManager().getItemCount();
    }
}
