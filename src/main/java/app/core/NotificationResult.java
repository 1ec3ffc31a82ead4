/*
 * Puts a notification that was posted or updated into NotificationUtils.pending (mode 1): the
 * new list holds every other entry in order and this one at the end, in place of any entry with
 * the same key. A new list object is assigned, so the listeners hear of the change.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NotificationResult implements Task3 {
    public final NotificationInfo info;
    public final int mode;

    public NotificationResult(NotificationInfo info, int mode) {
        this.info = info;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        List list = NotificationUtils.pending;
        ArrayList updated = new ArrayList();
        for (Object item : list) {
            if (!Objects.equals(((NotificationInfo) item).key, this.info.key)) {
                updated.add(item);
            }
        }
        updated.add(this.info);
        NotificationUtils.pending = updated;
        return Unit.instance;
    }
}
