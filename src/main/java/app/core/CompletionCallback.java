/*
 * Runs once a task has settled, whatever its outcome. Kind 7 finishes one started command of a
 * MessagingService (first) for its start intent (second).
 */
package app.core;

import android.content.Intent;

public final class CompletionCallback implements TaskContinuation, CompletionListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CompletionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(PendingTask task) {
        ((MessagingService) first).stopIfDone((Intent) second);
    }

    @Override
    public Object then(PendingTask task) {
        onComplete(task);
        return null;
    }
}
