/*
 * Hands a long press to a callback with the pressed view, and consumes it.
 */
package app.core;

import android.view.View;

public final class LongClickForwarder implements View.OnLongClickListener {
    public final int kind;
    public final Mapper callback;

    public LongClickForwarder(int kind, Mapper callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View view) {
        callback.invoke(view);
        return true;
    }
}
