/*
 * Immutable bundle of a view's type, enabled flag, pixel size, four pixel edge offsets, gravity
 * and a sparse array of items, all set once in the constructor.
 */
package app.core;

import android.util.SparseArray;

public final class ViewConfig2 {
    public final int bottomPx;
    public final boolean enabled;
    public final int gravity;
    public final int heightPx;
    public final SparseArray items;
    public final int leftPx;
    public final int rightPx;
    public final int topPx;
    public final int type;
    public final int widthPx;

    /**
     * Arguments come in field order: type, enabled, width, height, left, top, right, bottom,
     * gravity, items; the array is stored by reference.
     */
    public ViewConfig2(int i, boolean z, int i3, int i4, int i5, int i6, int i7, int i8, int i9, SparseArray sparseArray) {
        this.type = i;
        this.enabled = z;
        this.widthPx = i3;
        this.heightPx = i4;
        this.leftPx = i5;
        this.topPx = i6;
        this.rightPx = i7;
        this.bottomPx = i8;
        this.gravity = i9;
        this.items = sparseArray;
    }
}
