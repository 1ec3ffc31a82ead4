/*
 * Keeps a watch-progress history in SharedPreferences as one JSON array under "entries", with an
 * in-memory copy held after the first read. recordProgress turns a playback position into either a
 * removal or an upsert and hands it to updateEntries. updateEntries maps the current list under
 * the lock, sorts it, keeps at most 30 entries, stores them back and bumps the revision counter.
 * getContinueWatching and findEntry read through getEntries, which loads from preferences lazily.
 * cachedEntries is only read or replaced while holding lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvPublisher {
    public static final AppServices sentinel = new AppServices();
    public static volatile TvPublisher instance;
    /**
     * Null until the first getEntries call; after that, updateEntries replaces it with a new list
     * instead of editing it.
     */
    public List cachedEntries;
    public final Object lock;
    /**
     * Counter that starts at 0 and goes up by one after every updateEntries call.
     */
    public final ThemeStoreRepository revision;
    public final SharedPreferences preferences;

    public TvPublisher(Context context) {
        this.preferences = context.getSharedPreferences("ts_watch_progress", 0);
        this.lock = new Object();
        Integer initialRevision = 0;
        this.revision = new ThemeStoreRepository(initialRevision);
    }

    /**
     * Skips items with no source, items excluded from history, live content and durations of zero
     * or less. For example, with a duration of 1,200,000 ms the finish threshold is 1,140,000: a
     * position of 1,150,000 removes the entry and returns removed.value as set by EntryListUpdate.
     * A position of 90,000 upserts the entry and returns true. A position of 30,000 changes
     * nothing and returns false.
     */
    public static boolean recordProgress(TvPublisher tracker, MediaItem item, long position, long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Media source = item.source;
        if (source != null && !item.isExcludedFromHistory() && !item.live && duration > 0L) {
            // Nearly finished
            if (position >= duration * 0.95) {
                String itemId = item.id;
                BooleanHolder removed = new BooleanHolder();
                tracker.updateEntries(new EntryListUpdate(itemId, removed, 0));
                return removed.value;
            }
            // Only recorded after the first minute
            if (position >= 60000L) {
                String title = item.title;
                String landscapeImage = item.landscapeImage;
                // Uses the landscape image if there is one and falls back to the poster image; the
                // hidden flag starts false.
                Entry entry = new Entry(item.id, title, landscapeImage == null ? item.posterImage : landscapeImage,
                        item.subtitle, item.description, source.url, source.format, position, duration,
                        currentTimeMillis, false);
                // Same title normalisation that getContinueWatching uses to drop duplicates.
                String titleKey = StringUtils.trim(title).toString().toLowerCase(Locale.ROOT);
                tracker.updateEntries(new ProgressUpsert(entry, item, tracker, titleKey));
                return true;
            }
        }
        return false;
    }

    public final ArrayList getContinueWatching() {
        Iterable entries = getEntries();
        ArrayList visible = new ArrayList<>();
        for (Object entry : entries) {
            if (!((Entry) entry).dismissed) {
                visible.add(entry);
            }
        }
        // Sorting happens before duplicates are dropped, so the comparator's order decides which
        // entry is kept for each title.
        Iterable sorted = ListUtils.sortedBytake(visible, new SortComparator3(14));
        HashSet seenTitles = new HashSet<>();
        ArrayList result = new ArrayList<>();
        // Keeps the first entry per trimmed, lower-cased title
        for (Object entry : sorted) {
            if (seenTitles.add(StringUtils.trim(((Entry) entry).title).toString().toLowerCase(Locale.ROOT))) {
                result.add(entry);
            }
        }
        return result;
    }

    public final List loadEntries() {
        try {
            String entriesJson = this.preferences.getString("entries", null);
            // No stored value yet means an empty history, not an error.
            if (entriesJson == null) {
                return EmptyListHolder.INSTANCE;
            }
            JSONArray entriesArray = new JSONArray(entriesJson);

            List list = new ArrayList();
            IndexRange intRange = PlayerUtils.createIntRange(0, entriesArray.length());
            Iterator iterator = intRange.iterator();
            while (((IntRangeIterator) iterator).hasNext()) {
                Entry entry;
                JSONObject entryObject = entriesArray.optJSONObject(((IntRangeIterator) iterator).nextInt());
                if (entryObject != null) {
                    // Array elements that are not objects, or that parseEntry turns into null, are
                    // skipped.
                    entry = CommonUtils2.parseEntry(entryObject);
                } else {
                    entry = null;
                }
                if (entry != null) {
                    list.add(entry);
                }
            }
            return list;
        } catch (Throwable e) {
            return EmptyListHolder.INSTANCE;
        }
    }

    public final List getEntries() {
        List list;
        // The lock makes sure loadEntries runs at most once, even if several threads ask at the
        // same time.
        synchronized (this.lock) {
            list = this.cachedEntries;
            if (list == null) {
                list = loadEntries();
                this.cachedEntries = list;
            }
        }
        return list;
    }

    public final void updateEntries(Mapper mapper) {
        synchronized (this.lock) {
            // The mapper gets the current list. Its result is sorted with comparator 15 and cut to
            // the first 30 entries, so anything past 30 is dropped for good.
            List sorted = ListUtils.taketake(ListUtils.sortedBytake((Iterable) mapper.apply(getEntries()), new SortComparator3(15)), 30);
            this.cachedEntries = sorted;
            JSONArray jsonArray = new JSONArray();

            Iterator entryIterator = sorted.iterator();
            while (entryIterator.hasNext()) {
                jsonArray.put(((Entry) entryIterator.next()).toJson());
            }
            // apply() writes to disk in the background, but the cached list is updated at once.
            this.preferences.edit().putString("entries", jsonArray.toString()).apply();
        }

        // Runs after the lock is released, once per update, whether or not the mapper changed
        // anything.
        this.revision.updateState(null, ((Number) this.revision.getValue()).intValue() + 1);
    }

    /**
     * Linear search that returns the first entry whose id matches, or null if none does.
     */
    public final Entry findEntry(String entryId) {
        Iterator iterator = getEntries().iterator();
        while (iterator.hasNext()) {
            Entry next = (Entry) iterator.next();
            if (AppHelpers2.equalsNullSafe(next.id, entryId)) {
                return next;
            }
        }
        return null;
    }
}
