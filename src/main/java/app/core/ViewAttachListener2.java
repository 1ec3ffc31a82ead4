/*
 * Listens for a view's window attach state and, once the view is detached, cancels the scope in
 * scopeHolder through AssistantUtils2.cancelScope; attaching does nothing.
 */
package app.core;

import android.view.View;

public final class ViewAttachListener2 implements View.OnAttachStateChangeListener {
    /**
     * Chooses the branch in onViewDetachedFromWindow, though zero and every other value reach the
     * same cancel call.
     */
    public final int kind;
    public final ScopeHolder scopeHolder;

    public ViewAttachListener2(ScopeHolder scopeHolder, int i) {
        this.kind = i;
        this.scopeHolder = scopeHolder;
    }

    private final void onAttached(View view) {
    }

    private final void onDetached(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int kind = this.kind;
    }

    // Every kind releases the held scope once the view leaves the window.
    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                AssistantUtils2.cancelScope(this.scopeHolder);
                return;
            default:
                AssistantUtils2.cancelScope(this.scopeHolder);
                return;
        }
    }
}
