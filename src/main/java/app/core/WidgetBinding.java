/*
 * A widget bound into a screen: its root view.
 */
package app.core;

import android.view.View;

public final class WidgetBinding {
    public final View root;

    public WidgetBinding(View root) {
        this.root = root;
    }
}
