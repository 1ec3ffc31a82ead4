/*
 * Hands a view's click on to the click listener it wraps, such as a sidebar entry's ClickAction.
 */
package app.core;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnClickListener target;

    public DispatchClickListener(int kind, View.OnClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
