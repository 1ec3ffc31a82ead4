/*
 * Replaces NotificationUtils.pending with the notifications listed when the listener connected
 * (mode 0), dropping the ones that could not be described. A new list object is assigned, so the
 * listeners hear of it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class NotificationListTask implements Task3 {
    public final int mode;
    public final List items;

    public NotificationListTask(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ArrayList list = new ArrayList();
        for (Object item : this.items) {
            if (item != null) {
                list.add(item);
            }
        }
        NotificationUtils.pending = list;
        return Unit.instance;
    }
}
