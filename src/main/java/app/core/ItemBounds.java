/*
 * Wraps the platform's node info for one view or virtual child, so that the accessibility
 * delegates and providers hand it around and write into info.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class ItemBounds {
    public final AccessibilityNodeInfo info;

    public ItemBounds(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo itemInfo) {
        info.setCollectionItemInfo(itemInfo);
    }
}
