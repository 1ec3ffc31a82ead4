/*
 * The side sheet's measured sizes, which SideSheetBehavior keeps to its own package: the sheet's
 * width, its parent's width and inner edge, and the margin on the sheet's inner side. The app's
 * sheet edge (AppHelpers) computes its offsets from them.
 */
package com.google.android.material.sidesheet;

public final class SheetMetrics {
    private SheetMetrics() {
    }

    public static int childWidth(SideSheetBehavior behavior) {
        return behavior.getChildWidth();
    }

    public static int parentWidth(SideSheetBehavior behavior) {
        return behavior.getParentWidth();
    }

    public static int parentInnerEdge(SideSheetBehavior behavior) {
        return behavior.getParentInnerEdge();
    }

    public static int innerMargin(SideSheetBehavior behavior) {
        return behavior.getInnerMargin();
    }
}
