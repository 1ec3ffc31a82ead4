/*
 * One class for two jobs, as its callers use it. For a crash report session's user metadata it
 * holds the session id (also its key), the MetadataWriter that stores the keys and rollouts, and
 * the workers that save them in the background. For a grid fragment it holds the pair of scenes
 * and transitions that run when the selection moves into or out of the grid, and the focus
 * search listener of the grid's frame.
 */
package app.core;

public final class PreferenceEditor {
    public final Object sessionId;
    public final Object key;
    public final Object writer;
    public final Object workers;
    public Object forwardScene;
    public Object forwardTransition;
    public Object reverseScene;
    public Object reverseTransition;
    public Object focusSearchListener;

    public PreferenceEditor(String sessionId, MetadataWriter writer, BlurHolder workers) {
        this.sessionId = sessionId;
        this.key = sessionId;
        this.writer = writer;
        this.workers = workers;
    }

    public PreferenceEditor() {
        this.sessionId = null;
        this.key = null;
        this.writer = null;
        this.workers = null;
    }
}
