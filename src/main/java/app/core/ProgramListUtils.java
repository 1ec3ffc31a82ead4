/*
 * Builds and filters program lists from in-memory data. Every list builder drops programs that
 * fail isValid and dedupes by keyOf, so two entries with the same state, channel id and title
 * count as one. buildList merges many sources with priority ids first. addSection fills at most
 * five rows of ten that share one seen-set. collectUnique merges lists against keys already shown,
 * and findPreferred picks a single program. filterMedia is the only instance method and is reached
 * through INSTANCE.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Utilities for building and filtering displayed program lists (pure; no Android deps). */
public final class ProgramListUtils {

    /**
     * Shared instance: filterMedia is not static, and its member reference to isMedia is bound to
     * this object.
     */
    public static final ProgramListUtils INSTANCE = new ProgramListUtils();

    // ---------- Lists ----------

    /** True if the program's state is neither 4 nor 5. */
    public final static boolean isValid(Program p) {
        return p.kind != 4 && p.kind != 5;
    }

    /** True if the program is always available or its state is 1 or 2. */
    public final static boolean isAvailable(Program p) {
        return p.isLive || p.kind == 1 || p.kind == 2;
    }

    /** Whole minutes between start and end time (at least 1), or null when the times are not usable. */
    public static Integer durationMinutes(Program p) {
        final long end = p.durationMs;
        if (end > 0L) {
            final long start = p.positionMs;
            // start must be at least 1 and before end, otherwise the result is null. Example:
            // start 1000 and end 31000 give 30000 ms, which divides to 0 and is raised to 1; end
            // 181000 gives 3.
            if (1L <= start && start < end) {
                final int minutes = (int) ((end - start) / 60000L);
                return minutes < 1 ? 1 : minutes;
            }
        }
        return null;
    }

    /** Builds a deduplicated list of at most [take] valid programs from all source lists, with those in [priorityIds] first. */
    public final static List<Program> buildList(List<List<Program>> sources,
                                                 Program fixed,
                                                 Set<Long> priorityIds,
                                                 int take) {
        final HashSet<String> seen = new HashSet<>();
        // Seeding the set with the fixed program's key keeps that program out of the result even
        // when a source also contains it.
        if (fixed != null) seen.add(keyOf(fixed));

        final ArrayList<Program> results = new ArrayList<>();
        for (final List<Program> list : sources) {
            for (final Program p : list) {
                if (!isValid(p)) continue;
                // Set.add returns false for a key already seen, so only the first occurrence in
                // source order is kept.
                if (!seen.add(keyOf(p))) continue;
                results.add(p);
            }
        }

        // Programs whose id is in priorityIds come first
        List<Program> ordered = results;
        // Splitting into two passes keeps the original relative order inside each group; with no
        // priority ids the merged order is returned as is.
        if (!priorityIds.isEmpty()) {
            final ArrayList<Program> priority = new ArrayList<>();
            for (final Program p : results) if (priorityIds.contains(p.id)) priority.add(p);
            final ArrayList<Program> rest = new ArrayList<>();
            for (final Program p : results) if (!priorityIds.contains(p.id)) rest.add(p);
            ordered = CollectionUtils.concat(priority, rest);
        }

        // A negative take is clamped to 0.
        return CollectionUtils.take(ordered, Math.max(0, take));
    }

    /** Collects up to [max] programs from the snapshot's recent and then pinned lists, skipping keys already in [existing]. */
    public static ArrayList collectPrograms(StudioSnapshot snapshot,
                                           Collection existing,
                                           int max) {
        return collectUnique(
                snapshot.recent,
                new List[]{snapshot.pinned},
                new ProgramLambda(11),
                existing,
                max);
    }

    /** Collects up to [limit] items from [first] and then [rest], skipping items whose key is already taken. */
    public static ArrayList collectUnique(List first, List[] rest, Mapper keySelector, Collection existing, int limit) {
        // Keys of the existing items are seeded first, so anything already shown is skipped.
        final HashSet seen = new HashSet<>();
        final Iterator iterator = existing.iterator();
        while (iterator.hasNext()) {
            seen.add(keySelector.map(iterator.next()));
        }
        final ArrayList results = new ArrayList<>();
        final List[] firstLists = {first};
        // Chains first and the rest lists into one sequence of lists; an empty rest array uses
        // NoItemsSequence instead.
        final IterableSource[] parts = {new SwitchIterable(0, firstLists), rest.length == 0 ? NoItemsSequence.INSTANCE : new SwitchIterable(0, rest)};
        final SwitchIterable joined = new SwitchIterable(0, parts);
        final SequenceLambda iteratorOf = new SequenceLambda(24);
        final FlatteningCollection flattened = new FlatteningCollection(joined, new SequenceLambda(25), iteratorOf);
        final FilteringIterator2 lists = new FilteringIterator2(flattened);
        while (lists.hasNext()) {
            for (final Object item : (List) lists.next()) {
                // The size check runs first, so once limit is reached no more keys are recorded,
                // though the loops still run to the end. Example: limit 2, first [a, b, c] and
                // existing holding a's key gives [b, c].
                if (results.size() < limit && seen.add(keySelector.map(item))) {
                    results.add(item);
                }
            }
        }
        return results;
    }

    public static final void addSection(ArrayList<Options> sections, HashSet<String> seen, Options row, List<Program> items) {
        // seen is shared across calls, so a program placed in an earlier row is skipped in later
        // ones.
        if (sections.size() >= 5) return; // at most 5 rows
        final ArrayList<Program> filtered = new ArrayList<>(10);
        for (final Program p : items) {
            // The cap is checked before validity and key, so programs past the tenth are never put
            // in seen and stay free for later rows.
            if (filtered.size() >= 10) break;
            if (!isValid(p)) continue;
            if (!seen.add(keyOf(p))) continue;
            filtered.add(p);
        }
        // A row that ends up empty is left out rather than added with no items.
        if (!filtered.isEmpty()) {
            sections.add(Options.copyWith(row, filtered));
        }
    }

    /** Finds the first valid program, preferring those whose id is in [priorityIds]. */
    public final static Program findPreferred(List<List<Program>> sources,
                                               Set<Long> priorityIds) {
        // Check priority ids first
        if (!priorityIds.isEmpty()) {
            // The priority pass walks every source before the fallback pass starts, so a priority
            // match in a later list beats a plain valid program in an earlier one. Returns null
            // when no program is valid.
            for (final List<Program> list : sources) {
                for (final Program p : list) {
                    if (isValid(p) && priorityIds.contains(p.id)) return p;
                }
            }
        }
        // Then any valid program
        for (final List<Program> list : sources) {
            for (final Program p : list) {
                if (isValid(p)) return p;
            }
        }
        return null;
    }

    // ---------- Helpers ----------

    /** Filters the rows, flattens them into their programs and keeps the media programs. */
    public final List filterMedia(final List rows, final boolean wantTv) {
        // Filters rows with ProgramLambda(9) and FlagLambda(2, wantTv), then flattens each kept
        // row into items through ProgramLambda(10). It keeps the items for which isMedia holds and
        // copies them into a list.
        final FilteredCollection filtered = SequenceUtils.filter(SequenceUtils.filter(new SwitchIterable(1, rows), new ProgramLambda(9)), new FlagLambda(2, wantTv));
        final ProgramLambda itemsOf = new ProgramLambda(10);
        return SequenceUtils.toList(SequenceUtils.filter(new FlatteningCollection(filtered, itemsOf, IteratorFunction.ITERATOR),
                new BoundMethodReference(1, this, ProgramListUtils.class, "isMedia", "isMedia(Ltss/t/tslauncher/ui/modern/ChannelRows$Program;)Z", 0,
                0, 10)));
    }

    /** True for a program that plays: a provider program, the one now playing or a live channel. */
    public final boolean isMedia(Program p) {
        return p.kind <= 2;
    }

    public static String keyOf(Program p) {
        // Example: state 1, channel id 7 and title News give p1_7_News. The id is not part of the
        // key, so programs with different ids but equal fields collide.
        return "p" + String.valueOf(p.kind) + "_" + String.valueOf(p.channelId) + "_" + p.title;
    }
}
