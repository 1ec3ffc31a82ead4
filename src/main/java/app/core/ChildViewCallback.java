/*
 * A callback that a row grid or a player part holds on behalf of its owner: the row holder whose
 * unhandled keys it receives (a row without a key listener of its own leaves them unhandled), the
 * decoration helper that wraps the row's items, or the layout controller a scroll reports to.
 */
package app.core;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

public final class ChildViewCallback implements BaseGridView.OnUnhandledKeyListener {
    public final Object owner;

    public ChildViewCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return false;
    }
}
