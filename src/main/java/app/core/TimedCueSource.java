/*
 * Subtitle cues over time: the times at which the shown cues change, by index, and the cues shown
 * at a time.
 */
package app.core;

import java.util.List;

public interface TimedCueSource {
    int nextEventIndex(long time);

    int eventCount();

    long eventTimeAt(int index);

    List cuesAt(long time);
}
