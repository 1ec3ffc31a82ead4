/*
 * Hands a click to a callback, with the clicked view.
 */
package app.core;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Mapper callback;

    public CallbackClickListener(int kind, Mapper callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(view);
    }
}
