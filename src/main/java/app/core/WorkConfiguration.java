/*
 * The work manager's settings that enqueuing checks: how many workers with content URI triggers
 * may be enqueued at once (8 unless set).
 */
package app.core;

public final class WorkConfiguration {
    public final int contentUriTriggerWorkersLimit;

    public WorkConfiguration() {
        this(8);
    }

    public WorkConfiguration(int contentUriTriggerWorkersLimit) {
        this.contentUriTriggerWorkersLimit = contentUriTriggerWorkersLimit;
    }
}
