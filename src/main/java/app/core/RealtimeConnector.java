/*
 * Opens the realtime config stream when it may (TaskRunnable2's kind 9 makes one attempt): only
 * while someone listens, the app is in the foreground, no stream is open and attempts remain.
 * retryLater uses up one attempt and makes the next one once the stored backoff is over, or at
 * once when none is stored. Built by the realtime handler (DataHolder's tag 4), it shares the
 * handler's listener set, and each listener in it counts as one listening. connected resets the
 * attempts once a connection got its installation id and token, and closes it.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RealtimeConnector {
    /** Where the stream's backoff is kept between attempts. */
    public interface BackoffStore {
        BackoffInfo backoffInfo();
    }

    public final ScheduledExecutorService scheduler;
    public final BackoffStore metadataStore;
    public final Clock clock;
    public final Object installations;
    public int listenerCount;
    public Set listeners = Collections.emptySet();
    public boolean inBackground;
    public boolean streamOpen;
    public int attemptsLeft;
    public final int attempts;

    public RealtimeConnector(ScheduledExecutorService scheduler, BackoffStore metadataStore, Clock clock,
            InstallationsProvider installations, int attempts) {
        this.scheduler = scheduler;
        this.metadataStore = metadataStore;
        this.clock = clock;
        this.installations = installations;
        this.attemptsLeft = attempts;
        this.attempts = attempts;
    }

    /**
     * The realtime handler's form: the app, fetch handler, activated cache, context and namespace
     * stay with the handler; the stream gets the wall clock and 8 attempts.
     */
    public RealtimeConnector(AppContainer app, Marker3 installations, ConfigOwner fetchHandler, TaskWorker activatedCache,
            Context context, String namespace, Set listeners, BackoffStore metadataStore, ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
        this.metadataStore = metadataStore;
        this.clock = new Batcher(26);
        this.installations = installations;
        this.attemptsLeft = 8;
        this.attempts = 8;
        this.listeners = listeners;
    }

    public synchronized boolean canConnect() {
        return (listenerCount > 0 || !listeners.isEmpty()) && !inBackground && !streamOpen && attemptsLeft > 0;
    }

    public synchronized void connected() {
        attemptsLeft = attempts;
        streamOpen = false;
    }

    public synchronized void retryLater() {
        if (attemptsLeft <= 0) {
            return;
        }
        attemptsLeft--;
        Date end = metadataStore.backoffInfo().backoffEndTime;
        long delayMs = Math.max(0L, end.getTime() - System.currentTimeMillis());
        scheduler.schedule(new TaskRunnable2(9, this), delayMs, TimeUnit.MILLISECONDS);
    }
}
