/*
 * The backoff of the realtime config stream: how many stream attempts have failed in a row and the
 * time before which no new attempt is made.
 */
package app.core;

import java.util.Date;

public final class BackoffInfo {
    public final int failedStreams;
    public final Date backoffEndTime;

    public BackoffInfo(int failedStreams, Date backoffEndTime) {
        this.failedStreams = failedStreams;
        this.backoffEndTime = backoffEndTime;
    }
}
