/*
 * The notifications that TsNotificationListener currently holds, as NotificationHelper keeps them.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NotificationFeed {
    private NotificationFeed() {
    }

    /** At most limit of the current notifications, newest list order kept. */
    public static List recent(Context context, int limit) {
        List items = NotificationHelper.CURRENT_ITEMS;
        return new ArrayList(items.subList(0, Math.min(limit, items.size())));
    }
}
