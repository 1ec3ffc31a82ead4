/*
 * A widget or row bound into a screen: its root view, the loader that refreshes it and the task
 * that detaches it when the screen is rebuilt.
 */
package app.core;

import android.view.View;

public final class WidgetBinding {
    public final View root;
    public Loader loader;
    public Task3 detachTask;

    public WidgetBinding(View root) {
        this.root = root;
    }
}
