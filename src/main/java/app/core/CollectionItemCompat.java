/*
 * Builds the collection item info of a node: whether the item is selected, then its row, row
 * span, column and column span. The item is never a heading.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemCompat {
    private CollectionItemCompat() {
    }

    public static AccessibilityNodeInfo.CollectionItemInfo obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
    }
}
