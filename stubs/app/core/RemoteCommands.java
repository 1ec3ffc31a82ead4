/*
 * Stand-in for the launcher's remote command channel (the management server that sends commands to
 * the device can't be had here): no command ever arrives, so pollCommands returns at once, the
 * device state is reported nowhere and acknowledgements go nowhere. appContext is what the command
 * actions (open home, reload home, parental flag, messages) run with; syncClient, when set, shows
 * the state of the last sync.
 */
package app.core;

import android.content.Context;

public final class RemoteCommands {
    public final Context appContext;
    public SyncClient syncClient;

    public RemoteCommands(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** The server that would take the acknowledgement isn't there. */
    public void acknowledgeCommand(String key, Object result) {
    }

    /** Reports the device state: there is no server to report it to. */
    public static void reportState(Object reporter) {
    }

    /** Polls for commands: none can come, so it returns at once. */
    public static void pollCommands(RemoteCommands worker) {
    }

    /** What the screens show of the remote sync: its latest status. */
    public static final class SyncClient {
        public final Status status = new Status();
    }

    public static final class Status {
        public volatile SyncStatus value = new SyncStatus(false, 0L);

        public void post(SyncStatus status) {
            this.value = status;
        }
    }
}
