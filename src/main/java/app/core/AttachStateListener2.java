/*
 * Kept on a view with a focus glow (kind 0): each time the view is attached, its ancestors stop
 * clipping children again, so the glow can draw past the view's bounds in its new parent.
 */
package app.core;

import android.view.View;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public final int kind;

    public AttachStateListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        FocusScaler.disableParentClipping(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
