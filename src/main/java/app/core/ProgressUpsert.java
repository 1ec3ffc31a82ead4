/*
 * An update for TvPublisher.updateEntries that puts one watch-progress entry in the list: entries
 * with the same id or the same title key (trimmed, lower-cased title) give way to it, and it is
 * added first.
 */
package app.core;

import java.util.ArrayList;
import java.util.Locale;

public final class ProgressUpsert implements Mapper {
    public final Entry entry;
    public final MediaItem item;
    public final TvPublisher tracker;
    public final String titleKey;

    public ProgressUpsert(Entry entry, MediaItem item, TvPublisher tracker, String titleKey) {
        this.entry = entry;
        this.item = item;
        this.tracker = tracker;
        this.titleKey = titleKey;
    }

    @Override
    public Object invoke(Object entries) {
        ArrayList result = new ArrayList();
        result.add(this.entry);
        for (Object other : (Iterable) entries) {
            Entry old = (Entry) other;
            String oldKey = old.title == null ? "" : old.title.trim().toLowerCase(Locale.ROOT);
            if (!java.util.Objects.equals(old.id, this.entry.id) && !oldKey.equals(this.titleKey)) {
                result.add(old);
            }
        }
        return result;
    }
}
