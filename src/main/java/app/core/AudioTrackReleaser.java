/*
 * The shared state of the audio track releases that run off the playback thread: a lock, the
 * number of releases still pending and the executor that runs them, which is shut down and
 * cleared when the last pending release is done.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public final class AudioTrackReleaser {
    public static final Object lock = new Object();
    public static int pendingReleases;
    public static ExecutorService executor;

    private AudioTrackReleaser() {
    }
}
