/*
 * The focus, press and active state of one view, which refresh hands to the view's drawables so
 * that they draw the state.
 */
package app.core;

import android.view.View;

public final class AnimatorHolder {
    public final View view;
    public boolean visible;
    public boolean pressed;
    public boolean active;

    public AnimatorHolder(View view) {
        this.view = view;
    }

    public void setActive(boolean active) {
        this.active = active;
        this.view.setActivated(active);
    }

    /** Has the view's drawables take the current state and draw again. */
    public void refresh() {
        this.view.setPressed(this.pressed);
        this.view.refreshDrawableState();
        this.view.invalidate();
    }
}
