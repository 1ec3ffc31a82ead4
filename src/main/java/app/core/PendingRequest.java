/*
 * One request sent to a remote service over a Messenger: its id, what it asks for, its data, and
 * the task that completes when the reply comes, or fails when it times out or the service goes
 * away.
 */
package app.core;

import android.os.Bundle;

public class PendingRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final TaskSource2 completion = new TaskSource2();

    public PendingRequest(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    public final void finish(Object result) {
        this.completion.trySetResult(result);
    }

    public final void fail(Exception error) {
        this.completion.trySetException(error);
    }

    @Override
    public final String toString() {
        return "Request { what=" + this.what + " id=" + this.id + " }";
    }
}
