/*
 * Posted to move focus to a view once it is laid out, such as the decline chip of the consent
 * card.
 */
package app.core;

import android.view.View;

public final class DelayedViewTask implements Runnable {
    public final View view;
    public final int kind;

    public DelayedViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.requestFocus();
    }
}
