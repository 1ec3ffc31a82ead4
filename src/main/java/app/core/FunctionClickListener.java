/*
 * A click listener that hands the clicked view's context to its function; the kids screen's chips
 * (kind 2) and poster frames (kind 3) open their targets this way.
 */
package app.core;

import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {
    public final int kind;
    public final Mapper onClick;

    public FunctionClickListener(int kind, Mapper onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        onClick.invoke(view.getContext());
    }
}
