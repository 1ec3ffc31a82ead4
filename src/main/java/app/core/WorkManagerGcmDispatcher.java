/*
 * Holds the work dependencies, a timer and two executor holders built at construction. It cancels
 * work by tag by running a Callback2 through the database.
 */
package app.core;

public final class WorkManagerGcmDispatcher {
    public static final int TAG;
    public final TypedHolder serialExecutor;
    public final Step2 dependencies;
    public final WorkTimer dispatcher;
    public final TypedHolder workExecutor;

    public WorkManagerGcmDispatcher(Step2 dependencies, WorkTimer dispatcher) {
        this.dependencies = dependencies;
        this.dispatcher = dispatcher;
        this.serialExecutor = new TypedHolder(new TaskListener2(1));
        this.workExecutor = new TypedHolder(19, this.dependencies.backgroundExecutor, this.dependencies.callbackExecutor);
    }

    public final void cancelByTag(String tag) {
        DatabaseAccess database = this.dependencies.database;
        // The callback gets this dispatcher, the database and the tag with mode 4 and false; the
        // Logger4 instance fetched afterwards is not used.
        database.runInTransaction(new Callback2(this, database, tag, 4, false));
        Logger4.getInstance();
    }

    static {
        // TAG is always 0; the static block also registers a log tag.
        TAG = 0;
        Logger4.tagWithPrefix("WrkMgrGcmDispatcher");
    }
}
