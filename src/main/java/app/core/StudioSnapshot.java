/*
 * Holds one snapshot of app lists, photos, feed items, program rows, weather, an online flag,
 * saved id lists and a settings map, all in final fields set once by the constructor. New
 * snapshots come from the full constructor, the mask constructor or copy, where bit flags choose
 * which fields take defaults or keep the old snapshot's value. Typed readers (isEnabled, getText,
 * getInt, getOption) look a key up in values and fall back to a default when the entry is missing
 * or of another type. resolveList matches saved ids in lists against apps, signature flattens the
 * content into one string, and equals and hashCode cover all twelve fields.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class StudioSnapshot
{
    /**
     * Built with mask 4088 (0xFF8), so bit 0x100 makes online true and bits 0x400 and 0x800 put
     * RA.lo in lists and values; the other lists are QA.lo and weather is null.
     */
    public static final StudioSnapshot EMPTY;
    public final List<AppItem> apps;
    public final List<Program> continueWatching;
    public final List<ContentItem> feed;
    /**
     * Settings by key; each reader tests the stored object with instanceof, so an entry of an
     * unexpected type acts as if it were absent.
     */
    public final Map<String, Object> values;
    public final List<Program> live;
    /**
     * Saved id lists by key; resolveList reads one by StudioList.name and matches its ids against
     * apps by info.id.
     */
    public final Map<String, List<String>> lists;
    public final boolean online;
    public final List<PhotoInfo> photos;
    public final List<AppItem> pinned;
    public final List<AppItem> recent;
    public final List<Options> channelRows;
    public final FeedResult weather;
    
    static {
        EMPTY = new StudioSnapshot(QA.lo, QA.lo, QA.lo, false, null, null, 4088);
    }
    
    public StudioSnapshot(final List<AppItem> apps, final List<AppItem> pinned, final List<AppItem> recent, final List<PhotoInfo> photos, final List<ContentItem> feed, final List<Program> continueWatching, final List<Program> live, final FeedResult weather, final boolean online, final List<Options> channelRows, final Map<String, List<String>> lists, final Map<String, Object> values) {
        this.apps = apps;
        this.pinned = pinned;
        this.recent = recent;
        this.photos = photos;
        this.feed = feed;
        this.continueWatching = continueWatching;
        this.live = live;
        this.weather = weather;
        this.online = online;
        this.channelRows = channelRows;
        this.lists = lists;
        this.values = values;
    }
    
    // set bits in mask replace online, lists and values with their defaults
    public StudioSnapshot(final List apps, final List pinned, final List recent, final boolean online, final Map lists, final HashMap values, final int mask) {
        // photos, feed, continueWatching, live and channelRows always get QA.lo and weather is
        // null; bit 0x100 forces online to true, so online stays false only when both the flag and
        // the bit are clear.
        this(apps, pinned, recent, QA.lo, QA.lo, QA.lo, QA.lo, null, ((mask & 0x100) != 0x0) || online, QA.lo, ((mask & 0x400) != 0x0) ? RA.lo : lists, ((mask & 0x800) != 0x0) ? RA.lo : values);
    }
    
    // set bits in mask keep the snapshot's own value instead of the given one
    public static StudioSnapshot copy(StudioSnapshot studioSnapshot, List photos, final List feed, final List continueWatching, final List live, final FeedResult weather, final List channelRows, final Map lists, HashMap values, final int mask) {
        // apps, pinned, recent and online always come from the source snapshot, and mask bits 0x8,
        // 0x10, 0x20, 0x40, 0x80, 0x200, 0x400 and 0x800 keep photos, feed, continueWatching,
        // live, weather, channelRows, lists and values. For example, mask 0x808 keeps the old
        // photos and values and takes the other six from the arguments.
        final List<AppItem> apps = studioSnapshot.apps;
        final List<AppItem> pinned = studioSnapshot.pinned;
        final List<AppItem> recent = studioSnapshot.recent;
        if ((mask & 0x8) != 0x0) {
            photos = studioSnapshot.photos;
        }
        final List<PhotoInfo> newPhotos = photos;
        List<ContentItem> newFeed = feed;
        if ((mask & 0x10) != 0x0) {
            newFeed = studioSnapshot.feed;
        }
        List<Program> newContinueWatching;
        if ((mask & 0x20) != 0x0) {
            newContinueWatching = studioSnapshot.continueWatching;
        }
        else {
            newContinueWatching = continueWatching;
        }
        List<Program> newLive;
        if ((mask & 0x40) != 0x0) {
            newLive = studioSnapshot.live;
        }
        else {
            newLive = live;
        }
        FeedResult newWeather;
        if ((mask & 0x80) != 0x0) {
            newWeather = studioSnapshot.weather;
        }
        else {
            newWeather = weather;
        }
        final boolean online = studioSnapshot.online;
        List<Options> newChannelRows;
        if ((mask & 0x200) != 0x0) {
            newChannelRows = studioSnapshot.channelRows;
        }
        else {
            newChannelRows = channelRows;
        }
        Map<String, List<String>> newLists;
        if ((mask & 0x400) != 0x0) {
            newLists = studioSnapshot.lists;
        }
        else {
            newLists = lists;
        }
        Map<String, Object> newValues;
        if ((mask & 0x800) != 0x0) {
            newValues = studioSnapshot.values;
        }
        else {
            newValues = values;
        }
        studioSnapshot.getClass();
        return new StudioSnapshot(apps, pinned, recent, newPhotos, newFeed, newContinueWatching, newLive, newWeather, online, newChannelRows, newLists, newValues);
    }
    
    /**
     * Missing keys and non-Boolean values count as enabled, so a setting is off only when the map
     * holds Boolean false.
     */
    public final boolean isEnabled(final LabelledRange labelledRange) {
        final Object value = this.values.get(labelledRange.key);
        Boolean b;
        if (value instanceof Boolean) {
            b = (Boolean)value;
        }
        else {
            b = null;
        }
        if (b != null) {
            return b;
        }
        return true;
    }
    
    /**
     * Returns a fresh list, in apps order, of each app whose categories contain the given
     * category; the list is empty when none do.
     */
    public final ArrayList appsInCategory(final AppCategory appCategory) {
        final ArrayList<AppItem> list = new ArrayList<AppItem>();
        for (final Object next : this.apps) {
            if (((AppItem)next).categories.contains(appCategory)) {
                list.add((AppItem)next);
            }
        }
        return list;
    }
    
    /**
     * Sections come in a fixed order separated by '|', and each item is followed by ','. Programs
     * in continueWatching and in channel rows add ':' and their progress, so a change in progress
     * alone changes the string.
     */
    public final String signature() {
        final StringBuilder sb = new StringBuilder();
        final Iterator<AppItem> appIterator = this.apps.iterator();
        while (appIterator.hasNext()) {
            sb.append(appIterator.next().key());
            sb.append(',');
        }
        sb.append('|');
        final Iterator<AppItem> pinnedIterator = this.pinned.iterator();
        while (pinnedIterator.hasNext()) {
            sb.append(pinnedIterator.next().key());
            sb.append(',');
        }
        sb.append('|');
        final Iterator<PhotoInfo> photoIterator = this.photos.iterator();
        while (photoIterator.hasNext()) {
            sb.append(photoIterator.next().item.id());
            sb.append(',');
        }
        sb.append('|');
        final Iterator<ContentItem> feedIterator = this.feed.iterator();
        while (feedIterator.hasNext()) {
            sb.append(feedIterator.next().id);
            sb.append(',');
        }
        sb.append('|');
        for (final Program program : this.continueWatching) {
            sb.append(program.id);
            sb.append(':');
            sb.append(program.progress);
            sb.append(',');
        }
        sb.append('|');
        final Iterator<Program> liveIterator = this.live.iterator();
        while (liveIterator.hasNext()) {
            sb.append(liveIterator.next().id);
            sb.append(',');
        }
        sb.append('|');
        for (final Options task : this.channelRows) {
            sb.append(task.title);
            sb.append('[');
            for (final Program program : (List<Program>) task.items) {
                sb.append(program.id);
                sb.append(':');
                sb.append(program.progress);
                sb.append(',');
            }
            sb.append(']');
        }
        sb.append('|');
        // Copying into a TreeMap sorts entries by key, so the text does not depend on the map's
        // iteration order; with natural ordering, a null key would throw here.
        final Iterator<Map.Entry<String, List<String>>> listIterator = new TreeMap<String, List<String>>(this.lists).entrySet().iterator();
        while (listIterator.hasNext()) {
            final Map.Entry<String, List<String>> entry = listIterator.next();
            final String s = entry.getKey();
            final List<String> list = entry.getValue();
            sb.append(s);
            sb.append('=');
            AppHelpers2.requireNonNull(list);
            sb.append(ListUtils.joinToString(list, ",", null, null, null, 62));
            sb.append(';');
        }
        sb.append('|');
        // Values are sorted the same way and written through their toString, so maps with equal
        // entries give the same text.
        final Iterator<Map.Entry<String, Object>> valueIterator = new TreeMap<String, Object>(this.values).entrySet().iterator();
        while (valueIterator.hasNext()) {
            final Map.Entry<String, Object> entry = valueIterator.next();
            final String key = entry.getKey();
            final Object value = entry.getValue();
            sb.append(key);
            sb.append('=');
            sb.append(value);
            sb.append(';');
        }
        sb.append('|');
        // With no weather and online true, the string ends in "|nullnulltrue", because
        // StringBuilder writes a null object as "null".
        sb.append((Object)((this.weather != null) ? Integer.valueOf(this.weather.temperature) : null));
        sb.append((Object)((this.weather != null) ? this.weather.condition : null));
        sb.append(this.online);
        return sb.toString();
    }
    
    // a stored empty string clears the field when it may be cleared
    public final String getText(final Context context, final TextFieldItem textFieldItem) {
        // When labelRes is 0 the label is "" and getString is never called.
        final int labelRes = textFieldItem.labelRes;
        String string;
        if (labelRes == 0) {
            string = "";
        }
        else {
            string = context.getString(labelRes);
        }
        final boolean clearable = textFieldItem.clearable;
        final String key = textFieldItem.key;
        final Object value = this.values.get(key);
        String s;
        if (value instanceof String) {
            s = (String)value;
        }
        else {
            s = null;
        }
        // A missing or non-String entry yields the label, or null when the field is both
        // emptyByDefault and clearable; for example, a clearable field that is not emptyByDefault
        // shows its label until a value is stored.
        if (s == null) {
            if (!textFieldItem.emptyByDefault || !clearable) {
                return string;
            }
        }
        else {
            if (s.length() != 0) {
                return s;
            }
            if (!clearable) {
                return string;
            }
        }
        return null;
    }
    
    /**
     * Uses the stored Integer, or filters.defaultValue when the entry is missing or not an Integer
     * (a stored Long or String is ignored), and passes it to PlayerUtils.clampInt with filters.min
     * and filters.max.
     */
    public final int getInt(final Filters filters) {
        final Object value = this.values.get(filters.key);
        Integer n;
        if (value instanceof Integer) {
            n = (Integer)value;
        }
        else {
            n = null;
        }
        return PlayerUtils.clampInt((n != null) ? n : filters.defaultValue, filters.min, filters.max);
    }
    
    public final List resolveList(final StudioList studioList) {
        final List<String> ids = this.lists.get(studioList.name);
        // The source is applied to this snapshot on every call, even when the saved ids end up
        // being used, and its elements must be AppItem because of the casts below.
        final Iterable candidates = (List) studioList.callback.apply(this);
        int limit = studioList.pageSize;
        // A negative limit is treated as 0.
        if (limit < 0) {
            limit = 0;
        }
        if (ids != null) {
            // saved ids are matched against the apps, in the saved order
            final LinkedHashMap<Object, AppItem> appsById = new LinkedHashMap<Object, AppItem>();
            for (final Object next : this.apps) {
                // putIfAbsent keeps the first app for each id, so later duplicates in apps are
                // never returned.
                appsById.putIfAbsent(((AppItem)next).info.id, (AppItem)next);
            }
            final Iterable distinctIds = ListUtils.distinct(ids);
            final ArrayList<AppItem> resolved = new ArrayList<AppItem>();
            // Ids with no matching app are skipped; for example, saved [c, a, z] against apps a,
            // b, c gives [c, a] before the limit is applied.
            for (final Object id : distinctIds) {
                final AppItem appItem = appsById.get(id);
                if (appItem != null) {
                    resolved.add(appItem);
                }
            }
            final List taken = ListUtils.take(resolved, limit);
            // An empty result, for example when no saved id matches any app, falls through to the
            // source candidates instead.
            if (!taken.isEmpty()) {
                return taken;
            }
        }
        // The fallback keeps source order and drops later candidates whose info.id has already
        // been seen.
        final HashSet<Object> seen = new HashSet<Object>();
        final ArrayList<Object> unique = new ArrayList<Object>();
        for (final Object candidate : candidates) {
            if (seen.add(((AppItem)candidate).info.id)) {
                unique.add(candidate);
            }
        }
        return ListUtils.take(unique, limit);
    }
    
    /**
     * Returns the stored value only if it is a String equal to some option id; otherwise,
     * including when options is empty, it returns layoutGroup.defaultValue.
     */
    public final String getOption(final LayoutGroup layoutGroup) {
        final String key = layoutGroup.key;
        final Object value = this.values.get(key);
        String stored;
        if (value instanceof String) {
            stored = (String)value;
        }
        else {
            stored = null;
        }
        if (stored != null) {
            final List<LayoutOption> options = layoutGroup.options;
            String match = null;
            // the stored value counts only if it is one of the options
            search: {
                if (!options.isEmpty()) {
                    final Iterator<LayoutOption> iterator = options.iterator();
                    // Loops until an option id equals the stored value or the iterator runs out;
                    // running out breaks to the default.
                    do {
                        if (!iterator.hasNext()) {
                            break search;
                        }
                    } while (!AppHelpers2.equalsNullSafe(iterator.next().id, stored));
                    match = stored;
                }
            }
            if (match != null) {
                return match;
            }
        }
        return layoutGroup.defaultValue;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The same reference is equal at once; otherwise all twelve fields must match, online by
        // == and the rest through AppHelpers2.equalsNullSafe.
        if (this != o) {
            if (!(o instanceof StudioSnapshot)) {
                return false;
            }
            final StudioSnapshot studioSnapshot = (StudioSnapshot)o;
            if (!AppHelpers2.equalsNullSafe(this.apps, studioSnapshot.apps)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.pinned, studioSnapshot.pinned)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.recent, studioSnapshot.recent)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.photos, studioSnapshot.photos)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.feed, studioSnapshot.feed)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.continueWatching, studioSnapshot.continueWatching)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.live, studioSnapshot.live)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.weather, studioSnapshot.weather)) {
                return false;
            }
            if (this.online != studioSnapshot.online) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.channelRows, studioSnapshot.channelRows)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.lists, studioSnapshot.lists)) {
                return false;
            }
            if (!AppHelpers2.equalsNullSafe(this.values, studioSnapshot.values)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // apps, lists and values are hashed directly, so they must be non-null here, while a null
        // weather adds 0. The fields match those compared in equals, which keeps the two methods
        // consistent.
        final int listsHash = LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineList(this.apps.hashCode() * 31, 31, this.pinned), 31, this.recent), 31, this.photos), 31, this.feed), 31, this.continueWatching), 31, this.live);
        final FeedResult weather = this.weather;
        int hashCode;
        if (weather == null) {
            hashCode = 0;
        }
        else {
            hashCode = weather.hashCode();
        }
        final int combined = LauncherUtils3.hashCombineList(LauncherUtils3.hashCombineBool((listsHash + hashCode) * 31, 31, this.online), 31, this.channelRows);
        final int n = (this.lists.hashCode() + combined) * 31;
        return this.values.hashCode() + n;
    }
    
    @Override
    public final String toString() {
        return "StudioSnapshot(apps=" + this.apps + ", pinned=" + this.pinned + ", recent=" + this.recent + ", photos=" + this.photos + ", feed=" + this.feed + ", continueWatching=" + this.continueWatching + ", live=" + this.live + ", weather=" + this.weather + ", online=" + this.online + ", channelRows=" + this.channelRows + ", lists=" + this.lists + ", values=" + this.values + ")";
    }
}
