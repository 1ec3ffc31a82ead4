/*
 * Keeps the subtitle cue groups that a player has decoded and answers what is shown when: the
 * cues at a time, the next time they change, and the last change at or before a time.
 */
package app.core;

import core.ImmutableList;

public interface CueStore {
    boolean add(TimedCues entry, long time);

    void discardBefore(long time);

    void clear();

    ImmutableList getCues(long time);

    long getPreviousCueEnd(long time);

    long getNextEventTime(long time);
}
