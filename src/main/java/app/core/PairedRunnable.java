/*
 * Runs an action paired with its view once the view has faded out: the action refills the view,
 * which then fades back in over 120 ms.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PairedRunnable implements Runnable {
    public final int kind;
    public final Function0 action;
    public final View view;

    public PairedRunnable(int kind, Function0 action, View view) {
        this.kind = kind;
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        action.invoke();
        view.animate().alpha(1.0f).setDuration(120L).start();
    }
}
