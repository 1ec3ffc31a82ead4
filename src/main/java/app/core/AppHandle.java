/*
 * The app instance an installation belongs to: its context, and whether it was deleted, after
 * which it may no longer be used.
 */
package app.core;

import android.content.Context;

public final class AppHandle {
    public final Context context;
    public volatile boolean deleted;

    public AppHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
