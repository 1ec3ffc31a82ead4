/*
 * Coordinates a refresh of pending items. The constructor keeps the context, an executor, an
 * InstanceProvider and the caller's set, and builds a PreferencesSupplier from the context and the
 * given name. refreshItems runs a RefreshTask on the executor only when the set is non-empty and
 * the user is unlocked; otherwise it calls AssistantUtils.INSTANCE.completedTask with null and schedules
 * nothing.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import androidx.core.os.UserManagerCompat;

public final class SyncCoordinator implements EmptyMarker2, Observer {
    public final Context context;
    public final Executor executor;
    public final PreferencesSupplier helper;
    public final InstanceProvider listener;
    public final Set pendingTasks;

    public SyncCoordinator(Context context, String str, Set set, InstanceProvider instanceProvider, Executor executor) {
        PreferencesSupplier preferencesSupplier = new PreferencesSupplier(0, context, str);
        this.helper = preferencesSupplier;
        this.pendingTasks = set;
        this.executor = executor;
        this.listener = instanceProvider;
        this.context = context;
    }

    public final void refreshItems() {
        Set set = this.pendingTasks;
        // The set is the same object the caller passed in, so its size is read at call time and
        // items added through the caller's reference count here.
        if (set.size() <= 0) {
            AssistantUtils.INSTANCE.completedTask(null);
        } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
            AssistantUtils.INSTANCE.completedTask(null);
        } else {
            AssistantUtils.INSTANCE.submitTask(this.executor, new RefreshTask(this, 1));
        }
    }
}
