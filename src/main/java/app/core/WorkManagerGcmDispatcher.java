/*
 * Holds the work dependencies, a timer, the tokens of started work and the work executors
 * (background and callback) built at construction. It cancels work by tag by running a Callback2
 * in a transaction of the work database on the background executor.
 */
package app.core;

import androidx.work.impl.StartStopTokens;
import androidx.work.impl.WorkDatabase;

public final class WorkManagerGcmDispatcher {
    public static final int TAG;
    public final StartStopTokens serialExecutor;
    public final Step2 dependencies;
    public final WorkTimer dispatcher;
    public final Pair2 workExecutor;

    public WorkManagerGcmDispatcher(Step2 dependencies, WorkTimer dispatcher) {
        this.dependencies = dependencies;
        this.dispatcher = dispatcher;
        this.serialExecutor = new StartStopTokens();
        this.workExecutor = new Pair2(this.dependencies.backgroundExecutor, this.dependencies.callbackExecutor);
    }

    public final void cancelByTag(String tag) {
        WorkDatabase database = this.dependencies.database;
        // The callback gets this dispatcher, the database and the tag with mode 4 and false; the
        // Logger4 instance fetched afterwards is not used.
        this.dependencies.backgroundExecutor.execute(new Callback2(this, database, tag, 4, false));
        Logger4.getInstance();
    }

    static {
        // TAG is always 0; the static block also registers a log tag.
        TAG = 0;
        Logger4.truncateTag("WrkMgrGcmDispatcher");
    }
}
