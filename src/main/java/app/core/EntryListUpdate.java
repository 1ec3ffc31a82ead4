/*
 * An update for TvPublisher.updateEntries that drops every watch-progress entry with the given
 * id from the list it is handed, and sets removed when it dropped one.
 */
package app.core;

import java.util.ArrayList;

public final class EntryListUpdate implements Mapper {
    public final String entryId;
    public final BooleanHolder removed;
    public final int kind;

    public EntryListUpdate(String entryId, BooleanHolder removed, int kind) {
        this.entryId = entryId;
        this.removed = removed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entries) {
        ArrayList kept = new ArrayList();
        for (Object entry : (Iterable) entries) {
            if (java.util.Objects.equals(((Entry) entry).id, this.entryId)) {
                this.removed.value = true;
            } else {
                kept.add(entry);
            }
        }
        return kept;
    }
}
