/*
 * Removes every entry whose key matches a given string from one of two shared static lists, chosen
 * by mode. Mode 0 updates NotificationUtils.pending by swapping in a filtered list and returns
 * Unit.instance. Any other mode leaves NotificationHelper.CURRENT_ITEMS untouched and returns a
 * filtered list, or that same list when nothing matches.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyedListFilter implements Task3 {
    public final String key;
    public final int mode;

    public KeyedListFilter(String str, int i) {
        this.mode = i;
        this.key = str;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String str = this.key;
                List list = NotificationUtils.pending;
                boolean z = list == null || !list.isEmpty();
                if (z) {
                    Iterable<NotificationInfo> iterable = list;
                    // The outer scan only checks whether any entry matches. The first match starts
                    // one full filtering pass, and the break then ends the scan, so with no match
                    // the list object is never replaced.
                    for (NotificationInfo notificationInfo : iterable) {
                        if (AppHelpers2.equalsNullSafe(notificationInfo.key, str)) {
                            List<NotificationInfo> list2 = NotificationUtils.pending;
                            ArrayList arrayList = new ArrayList();
                            for (NotificationInfo notificationInfo2 : list2) {
                                if (!AppHelpers2.equalsNullSafe(notificationInfo2.key, str)) {
                                    arrayList.add(notificationInfo2);
                                }
                            }
                            // Assigns a new list rather than removing entries in place. For
                            // example, pending [a, b, a] with key a becomes a fresh [b].
                            NotificationUtils.pending = arrayList;
                            break;
                        }
                    }
                }
                return Unit.instance;
            default:
                String str2 = this.key;
                List list3 = NotificationHelper.CURRENT_ITEMS;
                boolean z2 = list3 == null || !list3.isEmpty();
                // An empty list is returned as is, without scanning.
                if (!z2) {
                    return NotificationHelper.CURRENT_ITEMS;
                }
                Iterator it = list3.iterator();
                while (it.hasNext()) {
                    if (AppHelpers2.equalsNullSafe(((AppRecommendation) it.next()).key, str2)) {
                        List list4 = NotificationHelper.CURRENT_ITEMS;
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj : list4) {
                            if (!AppHelpers2.equalsNullSafe(((AppRecommendation) obj).key, str2)) {
                                arrayList2.add(obj);
                            }
                        }
                        // The caller gets a new list, and this mode never reassigns CURRENT_ITEMS.
                        return arrayList2;
                    }
                }
                return NotificationHelper.CURRENT_ITEMS;
        }
    }
}
