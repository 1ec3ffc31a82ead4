/*
 * Removes one program's stored progress from the ProgressDatabase and records in removed whether
 * there was any.
 */
package app.core;

public final class uJ0 implements ProgressDatabase.Task {
    public final String progressKey;
    public final BooleanHolder removed;
    public final int kind;

    public uJ0(String progressKey, BooleanHolder removed, int kind) {
        this.progressKey = progressKey;
        this.removed = removed;
        this.kind = kind;
    }

    @Override
    public void run(ProgressDatabase database) {
        removed.value = database.remove(progressKey);
    }
}
