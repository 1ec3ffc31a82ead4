/*
 * Sends a system back callback to a Task3 when kind is 0, or to a Runnable for any other
 * kind; the constructor's kind must match target's type.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        int i = this.kind;
        switch (i) {
            case 0:
                ((Task3) this.target).invoke();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
