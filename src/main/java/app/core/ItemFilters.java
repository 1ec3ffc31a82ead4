/*
 * Builds filtered lists of PermissionItem values for a context. getVisibleItems starts from
 * PermissionItem.all() and keeps items that are both visible and not unavailable.
 * getAvailableItems starts from PermissionItem.entries() and keeps the visible ones.
 * getEnabledAvailableItems then drops the unavailable items from that second list. Each result is
 * a new list in source order.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class ItemFilters {
    public static ArrayList getVisibleItems(BaseActivity activity) {
        Iterable items = PermissionItem.all();
        ArrayList result = new ArrayList();
        for (Object element : items) {
            // Each element is cast, so a source that yields anything other than a PermissionItem
            // throws ClassCastException.
            PermissionItem item = (PermissionItem) element;
            if (item.isVisibleIn(activity) && !item.isUnavailable(activity)) {
                result.add(element);
            }
        }
        return result;
    }

    public static ArrayList getAvailableItems(Context context) {
        Iterable items = PermissionItem.entries();
        ArrayList result = new ArrayList();
        for (Object element : items) {
            PermissionItem item = (PermissionItem) element;
            if (item.isVisibleIn(context)) {
                result.add(element);
            }
        }
        return result;
    }

    public static ArrayList getEnabledAvailableItems(Context context) {
        Iterable items = getAvailableItems(context);
        ArrayList result = new ArrayList();
        for (Object element : items) {
            PermissionItem item = (PermissionItem) element;
            if (!item.isUnavailable(context)) {
                result.add(element);
            }
        }
        return result;
    }
}
