/*
 * Runs a Task3 when the view is clicked.
 */
package app.core;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Task3 action;

    public ClickListenerAdapter(int kind, Task3 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.invoke();
    }
}
