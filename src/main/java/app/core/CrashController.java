/*
 * The crash reporter's controller: the app context, the custom and internal keys that go with each
 * report, the installed uncaught exception handler, the session that is open, the writer of
 * session events, the background worker every step runs on in order, and the coordinator that
 * sends finished reports. unsentReportsHandled completes once the reports left from earlier runs
 * have been dealt with; dataCollectionApproved completes once the user has approved sending them.
 * The report folders are the file store's, and the persistence deletes from them. There is no
 * crash reporting server here: the default coordinator sends
 * nothing, and reports stay on the device.
 */
package app.core;

import android.content.Context;
import java.io.FilenameFilter;
import java.util.concurrent.Executors;

public final class CrashController {
    /** Sends the reports that are ready, on the worker's queue. */
    public interface ReportSender {
        void sendReports(String sessionId, WorkerQueue queue);
    }

    /** The keys a report carries: the app's custom keys and the reporter's internal ones. */
    public static final class KeyStore {
        public final UpdateManager customKeys;
        public final UpdateManager internalKeys;

        public KeyStore(UpdateManager customKeys, UpdateManager internalKeys) {
            this.customKeys = customKeys;
            this.internalKeys = internalKeys;
        }
    }

    /** The background worker whose queue runs the reporter's steps one after another. */
    public static final class BackgroundWorker {
        public final WorkerQueue queue = new WorkerQueue(Executors.newSingleThreadExecutor());
    }

    /** The marker files of app exceptions, in the file store's files folder: their names start with ".ae". */
    public static final FilenameFilter MARKER_FILTER = (dir, name) -> name.startsWith(".ae");

    public final Context context;
    public final KeyStore keyStore;
    public final SessionEventWriter eventWriter;
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final TaskSource2 unsentReportsHandled = new TaskSource2();
    public final TaskSource2 dataCollectionApproved = new TaskSource2();
    public final FileStore fileStore;
    public final ReportPersistence reportPersistence;
    public ReportSender reportingCoordinator = (sessionId, queue) -> {
    };
    public CrashHandler exceptionHandler;
    public String openSessionId;
    public boolean sending;

    public CrashController(Context context, KeyStore keyStore, SessionEventWriter eventWriter) {
        this.context = context;
        this.keyStore = keyStore;
        this.eventWriter = eventWriter;
        this.fileStore = new FileStore(context);
        this.reportPersistence = new ReportPersistence(this.fileStore);
    }

    /** The session that is open now, or null when none is. */
    public final String currentSessionId() {
        return this.openSessionId;
    }

    /** Records an internal key of the reporter with the flag as its value. */
    public final void setInternalKey(String key, boolean value) {
        this.keyStore.internalKeys.tryAddEntry(key, String.valueOf(value));
    }

    /** From now on finished reports may be sent. */
    public static void beginSending(CrashController controller) {
        controller.sending = true;
    }
}
