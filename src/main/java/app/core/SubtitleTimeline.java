/*
 * Keeps timed cue groups in a list sorted by start time and answers playback queries against it.
 * The queries cover which cues are visible at a time, when the next start or end happens, and the
 * latest boundary at or before a time. add preserves the ordering, and the query methods rely on
 * it to stop scanning at the first entry that starts after the query time.
 */
package app.core;

import core.ImmutableList;
import java.util.ArrayList;

public final class SubtitleTimeline implements CueStore {
    /**
     * Orders active entries by the key chosen by KeySelector 2 ascending, breaking ties by key 3
     * descending.
     */
    public static final ChainedComparator DEFAULT_FACTORY = new ChainedComparator(new KeyExtractingComparator(new KeySelector(2), Orderings.ASCENDING), new KeyExtractingComparator(new KeySelector(3), Orderings.DESCENDING));
    public final ArrayList events = new ArrayList();

    @Override
    public boolean add(TimedCues entry, long time) {
        long startTime = entry.startTime;
        MediaUtil.checkArgument(startTime != -9223372036854775807L);
        MediaUtil.checkArgument(entry.duration != -9223372036854775807L);
        boolean inRange = startTime <= time && time < entry.endTime;
        ArrayList arrayList = this.events;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (startTime >= ((TimedCues) arrayList.get(size)).startTime) {
                arrayList.add(size + 1, entry);
                return inRange;
            }
        }
        arrayList.add(0, entry);
        return inRange;
    }

    @Override
    public void discardBefore(long time) {
        int index = 0;
        while (true) {
            ArrayList arrayList = this.events;
            if (index >= arrayList.size()) {
                return;
            }
            long startTime = ((TimedCues) arrayList.get(index)).startTime;
            if (time > startTime && time > ((TimedCues) arrayList.get(index)).endTime) {
                arrayList.remove(index);
                index--;
            } else if (time < startTime) {
                return;
            }
            index++;
        }
    }

    @Override
    public void clear() {
        this.events.clear();
    }

    @Override
    public ImmutableList getCues(long time) {
        ArrayList arrayList = this.events;
        if (arrayList.isEmpty() || time < ((TimedCues) arrayList.get(0)).startTime) {
            return FilterType.EMPTY;
        }
        ArrayList arrayList2 = new ArrayList();
        for (int index = 0; index < arrayList.size(); index++) {
            TimedCues entry = (TimedCues) arrayList.get(index);
            if (time >= entry.startTime && time < entry.endTime) {
                arrayList2.add(entry);
            }
            if (time < entry.startTime) {
                break;
            }
        }
        FilterType sortedCues = ImmutableList.sortedCopyOf(DEFAULT_FACTORY, arrayList2);
        ImmutableListBuilder builder = ImmutableList.builder();
        for (int index = 0; index < sortedCues.length; index++) {
            builder.addAll(((TimedCues) sortedCues.get(index)).cues);
        }
        return builder.build();
    }

    @Override
    public long getPreviousCueEnd(long time) {
        ArrayList arrayList = this.events;
        if (arrayList.isEmpty() || time < ((TimedCues) arrayList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        long previousEnd = ((TimedCues) arrayList.get(0)).startTime;
        for (int index = 0; index < arrayList.size(); index++) {
            long startTime = ((TimedCues) arrayList.get(index)).startTime;
            long endTime = ((TimedCues) arrayList.get(index)).endTime;
            if (endTime <= time) {
                previousEnd = Math.max(previousEnd, endTime);
            } else {
                if (startTime > time) {
                    break;
                }
                previousEnd = Math.max(previousEnd, startTime);
            }
        }
        return previousEnd;
    }

    @Override
    public long getNextEventTime(long time) {
        long jMin = -9223372036854775807L;
        int index = 0;
        while (true) {
            ArrayList arrayList = this.events;
            if (index >= arrayList.size()) {
                break;
            }
            long startTime = ((TimedCues) arrayList.get(index)).startTime;
            long endTime = ((TimedCues) arrayList.get(index)).endTime;
            if (time >= startTime) {
                if (time < endTime) {
                    jMin = jMin == -9223372036854775807L ? endTime : Math.min(jMin, endTime);
                }
                index++;
            } else {
                if (jMin == -9223372036854775807L) {
                    jMin = startTime;
                    break;
                }
                jMin = Math.min(jMin, startTime);
                break;
            }
        }
        if (jMin != -9223372036854775807L) {
            return jMin;
        }
        return Long.MIN_VALUE;
    }
}
