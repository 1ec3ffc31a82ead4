/*
 * The work manager's settings that enqueuing checks: how many workers with content URI triggers
 * may be enqueued at once (8 unless set), and the clock that work times are read from.
 */
package app.core;

import androidx.work.Clock;
import androidx.work.SystemClock;

public final class WorkConfiguration {
    public final int contentUriTriggerWorkersLimit;
    public final Clock clock = new SystemClock();

    public WorkConfiguration() {
        this(8);
    }

    public WorkConfiguration(int contentUriTriggerWorkersLimit) {
        this.contentUriTriggerWorkersLimit = contentUriTriggerWorkersLimit;
    }
}
